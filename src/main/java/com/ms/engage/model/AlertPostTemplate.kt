/*
 * A Room table row for an alert post template, keyed uniquely by name.
 */
package com.ms.engage.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AlertPostTemplate(
    @PrimaryKey var name: String,
    var info: String,
    var iconProperties: String,
    var imageurl: String,
    var description: String,
)
