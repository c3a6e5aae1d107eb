package com.ms.engage.model

/**
 * A block of a hidden post row, spanning colCount columns.
 */
class Block(val blockData: BlockData, val blockId: String, val blockType: String, val colCount: Int)
