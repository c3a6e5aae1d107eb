package com.ms.engage.model

/**
 * The media of an image or video block of a hidden post row.
 */
class MediaData(val imageData: ImageData, val blockId: String, val blockType: String)
