/*
 * Holds one tag entry; its properties read the JSON keys of the same name.
 */
package com.solvirel.android.model.testlist

data class TagCountModel (
    val name : String?,
    val id : String?,
    val count : String?
)
