/*
 * Holds one test question as parsed from JSON, with paired "_en" and "_hi" keys for the question,
 * comprehension passage, five options, five "q" fields, solution and answer, plus mutable fields
 * for the user's choice, time and result figures. Gson fills each annotated property from its
 * snake_case key, and fills the unannotated ones from keys matching the property name exactly.
 * Since not every parameter has a default, the class has no no-arg constructor, so when Gson
 * builds it, any key missing from the JSON leaves its field null, and the "= 0" defaults apply
 * only when Kotlin code calls the constructor.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

/**
 * The var fields are meant to be changed after parsing. Since this is a data class, changing one,
 * such as selectedOption, also changes equals and hashCode, so an instance kept in a hash-based
 * set or map should not be changed while it is stored there.
 */
data class TestQuestionModel(
    val qid: String?,
    @SerializedName("sec_id")
    val sectionId: String?,
    @SerializedName("topic_id")
    val topicId: String?,
    @SerializedName("question_en")
    val questionEn: String?,
    @SerializedName("question_hi")
    val questionHi: String?,
    @SerializedName("comprehensive_en")
    val comprehensiveEn: String?,
    @SerializedName("comprehensive_hi")
    val comprehensiveHi: String?,
    @SerializedName("option_en_1")
    val optionEn1: String?,
    @SerializedName("option_en_2")
    val optionEn2: String?,
    @SerializedName("option_en_3")
    val optionEn3: String?,
    @SerializedName("option_en_4")
    val optionEn4: String?,
    @SerializedName("option_en_5")
    val optionEn5: String?,
    @SerializedName("option_hi_1")
    val optionHi1: String?,
    @SerializedName("option_hi_2")
    val optionHi2: String?,
    @SerializedName("option_hi_3")
    val optionHi3: String?,
    @SerializedName("option_hi_4")
    val optionHi4: String?,
    @SerializedName("option_hi_5")
    val optionHi5: String?,
    @SerializedName("q1_en")
    val uniqueQ1En: String?,
    @SerializedName("q2_en")
    val uniqueQ2En: String?,
    @SerializedName("q3_en")
    val uniqueQ3En: String?,
    @SerializedName("q4_en")
    val uniqueQ4En: String?,
    @SerializedName("q5_en")
    val uniqueQ5En: String?,
    @SerializedName("q1_hi")
    val uniqueQ1Hi: String?,
    @SerializedName("q2_hi")
    val uniqueQ2Hi: String?,
    @SerializedName("q3_hi")
    val uniqueQ3Hi: String?,
    @SerializedName("q4_hi")
    val uniqueQ4Hi: String?,
    @SerializedName("q5_hi")
    val uniqueQ5Hi: String?,
    @SerializedName("solution_en")
    val solutionEn: String?,
    @SerializedName("solution_hi")
    val solutionHi: String?,
    @SerializedName("answer_en")
    val answerEn: String?,
    var selectedOption: Int? = 0,
    var selectedType: Int? = 0,
    var questionTime: Int? = 0,
    var sectionIdSolution: String?,
    var questionAns: String?,
    var topicIdSolution: String?,
    var uniqueIdSolution: String?,
    var questionSelection: String?,
    var correctSolution: Int?,
    var inCorrectSolution: Int?,
    var percentage: String?,
    var avgTime: String?
)
