package com.ms.engage.model

/**
 * A generated learning transcript covering startDate to endDate (epoch strings), and the file
 * holding it.
 */
class TranscriptsModel(
    var id: String = "",
    var name: String = "",
    var startDate: String = "0",
    var endDate: String = "0",
    var generatedDate: String = "0",
    var attachmentModel: TranscriptFile = TranscriptFile(),
) {

    /** The transcript's file, opened from its streaming URL. */
    class TranscriptFile(var streamingUrl: String = "")
}
