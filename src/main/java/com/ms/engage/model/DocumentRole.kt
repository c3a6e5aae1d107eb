package com.ms.engage.model

/**
 * A member's access role on a shared document, as listed on the document share screen. No
 * present code reads its fields yet.
 */
class DocumentRole
