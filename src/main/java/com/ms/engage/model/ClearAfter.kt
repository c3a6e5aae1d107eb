package com.ms.engage.model

/**
 * A "clear status after" choice: its key, its label and its place in the choice list (from 1).
 */
class ClearAfter(var key: Int = 0, var name: String = "", var position: Int = 0)
