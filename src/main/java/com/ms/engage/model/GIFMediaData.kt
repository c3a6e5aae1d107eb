package com.ms.engage.model

/**
 * The media of a GIF block of a hidden post row.
 */
class GIFMediaData(val imageData: GifImageData, val blockId: String, val blockType: String)
