/*
 * Room entity storing a JSON string tagged with a type.
 */
package com.ms.engage.room.entites

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RecentModel (
    val type: String,
    val json: String
){
    /**
     * A null id lets Room assign one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
