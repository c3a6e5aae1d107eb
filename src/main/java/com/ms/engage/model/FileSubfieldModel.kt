package com.ms.engage.model

/**
 * A custom metadata field of a document. Text and date fields keep their value in
 * userSelectedValue; select and multi_select fields keep the chosen option keys in
 * userSelectedOptions.
 */
class FileSubfieldModel(
    var id: String = "",
    var name: String = "",
    var type: String = "",
    var required: Boolean = false,
    var userSelectedValue: String = "",
    var userSelectedOptions: ArrayList<String> = ArrayList(),
    var options: ArrayList<Option> = ArrayList(),
) {

    /** A copy that can be edited without changing the original's chosen options. */
    constructor(other: FileSubfieldModel) : this(
        other.id, other.name, other.type, other.required, other.userSelectedValue,
        ArrayList(other.userSelectedOptions), other.options
    )

    class Option(var key: String = "", var value: String = "")
}
