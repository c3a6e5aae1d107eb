/*
 * Holds a filter's id, its display name and a replaceable, nullable option list.
 */
package com.ms.engage.ui

data class FilterCategoryModel(val filterId:String,val filterName:String,var optionList:  ArrayList<MediaCategoryModel>?)
