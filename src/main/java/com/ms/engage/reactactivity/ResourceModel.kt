/*
 * Plain record for one reservable resource as a list row shows it.
 */
package com.ms.engage.reactactivity

data class ResourceModel(
    var id: String,
    var name: String,
    var image: String,
    var type: String,
    var info: String
)
