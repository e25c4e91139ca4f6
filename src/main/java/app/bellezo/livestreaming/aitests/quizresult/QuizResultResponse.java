/*
 * Gson reads the list from the key quiz_result_list; @Expose keeps it included even when only
 * exposed fields are read.
 */
package app.bellezo.livestreaming.aitests.quizresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper of getQuizResults; getQuizResultList returns null when the key is missing.
 */
public class QuizResultResponse {

    @SerializedName("quiz_result_list")
    @Expose
    private List<QuizResult> quizResultList;

    public List<QuizResult> getQuizResultList() {
        return quizResultList;
    }

}
