package com.ms.engage.model

/**
 * The data of a block of a hidden post row: its colours and its media ([MediaData] or
 * [GIFMediaData]).
 */
class BlockData(val bgcolor: String, val border: String, val isDefault: Boolean, val media: Any)
