/*
 * One option in a filter tree; level and count default to -1 and 0.
 */
package com.ms.engage.ui

data class MediaCategoryModel (
    var categoryId : String,
    var categoryName : String,
    var optionList : ArrayList<MediaCategoryModel>?) {

     var level=-1
     var count=0
}
