package com.ms.engage.model

/**
 * A reference (linked item) shown on a feed's details. No present code reads its fields yet.
 */
class MangoReferences
