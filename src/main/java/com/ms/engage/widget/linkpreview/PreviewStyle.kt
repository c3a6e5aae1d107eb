package com.ms.engage.widget.linkpreview

/**
 * Layout variants of a link preview.
 */
enum class PreviewStyle {
    SIMPLE,
    STRIP,
    DETAILS,
}
