package com.ms.engage.model

/**
 * A row of the hidden layout data kept with a post, serialised with Gson as
 * {"rowId": ..., "blocks": [...]}.
 */
class HiddenRow(val rowId: String, val blocks: ArrayList<Block>)
