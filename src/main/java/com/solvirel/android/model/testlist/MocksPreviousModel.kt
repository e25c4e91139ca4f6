/*
 * Gson maps this class to a block of test categories: one string per category, plus tag-count
 * lists for the full, sectional, chapter and other kinds.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

/**
 * Properties without annotations read the JSON key of the same name, and every property is
 * nullable, so a key that is missing leaves null.
 */
data class MocksPreviousModel(

    val mock: String?,

    val prev: String?,

    @field:SerializedName("full_test")
    val fullTest: String?,

    val sectional: String?,

    val chapter: String?,

    val other: String?,

    @field:SerializedName("full_test_tags")
    val fullTestTagList: ArrayList<TagCountModel>?,

    @field:SerializedName("sectional_test_tags")
    val sectionalTestTagList: ArrayList<TagCountModel>?,

    @field:SerializedName("chapter_test_tags")
    val chapterTestTagList: ArrayList<TagCountModel>?,

    @field:SerializedName("other_test_tags")
    val otherTestTagList: ArrayList<TagCountModel>?
)
