package com.ms.engage.model

/**
 * A member's access role on a shared document, as listed on the document share screen: the
 * member's (or team's) name and the role ("Owner", "Editor", "Viewer"...).
 */
class DocumentRole(
    @JvmField var name: String = "",
    @JvmField var role: String = ""
)
