/*
 * Maps one quiz question record from JSON onto plain fields through Gson @SerializedName keys,
 * with getters and setters and no logic of its own. The question text and explanation arrive as
 * lists of QuestionContent. options is a list of OptionWrapper, and each wrapper holds its own
 * list of OptionDetail, so option data sits two lists deep. Counters and flags are ints or
 * booleans, while marking values and option fields are kept as the strings received.
 */
package app.bellezo.livestreaming.aitests.quizresult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question {

    @SerializedName("index")
    private int index;

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("quiz_id")
    private int quizId;

    /**
     * questionid is a JSON key separate from id and is read as a String, while id and quiz_id are
     * ints; Gson throws if either int key carries non-numeric text.
     */
    @SerializedName("questionid")
    private String questionId;

    @SerializedName("question")
    private List<QuestionContent> question;

    @SerializedName("explanation")
    private List<QuestionContent> explanation;

    @SerializedName("options")
    private List<OptionWrapper> options;

    /**
     * answered, viewed and answerreview are ints and stay 0 when their keys are missing, since
     * Gson leaves absent primitives at their Java defaults.
     */
    @SerializedName("answered")
    private int answered;

    @SerializedName("answertime")
    private int answerTime;

    /**
     * Reads as false when the cananswer key is absent.
     */
    @SerializedName("cananswer")
    private boolean canAnswer;

    @SerializedName("viewed")
    private int viewed;

    @SerializedName("answerreview")
    private int answerReview;

    /**
     * Both marking values are Strings, so callers must parse them before doing any arithmetic.
     */
    @SerializedName("positive_marking")
    private String positiveMarking;

    @SerializedName("negative_marking")
    private String negativeMarking;

    /**
     * Read as an int exactly as sent; this class neither checks it against the options list nor
     * converts it.
     */
    @SerializedName("correct_option")
    private int correctOption;

    // Getters and Setters
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getQuizId() {
        return quizId;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public List<QuestionContent> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionContent> question) {
        this.question = question;
    }

    public List<QuestionContent> getExplanation() {
        return explanation;
    }

    public void setExplanation(List<QuestionContent> explanation) {
        this.explanation = explanation;
    }

    public List<OptionWrapper> getOptions() {
        return options;
    }

    public void setOptions(List<OptionWrapper> options) {
        this.options = options;
    }

    public int getAnswered() {
        return answered;
    }

    public void setAnswered(int answered) {
        this.answered = answered;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public boolean isCanAnswer() {
        return canAnswer;
    }

    public void setCanAnswer(boolean canAnswer) {
        this.canAnswer = canAnswer;
    }

    public int getViewed() {
        return viewed;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public int getAnswerReview() {
        return answerReview;
    }

    public void setAnswerReview(int answerReview) {
        this.answerReview = answerReview;
    }

    public String getPositiveMarking() {
        return positiveMarking;
    }

    public void setPositiveMarking(String positiveMarking) {
        this.positiveMarking = positiveMarking;
    }

    public String getNegativeMarking() {
        return negativeMarking;
    }

    public void setNegativeMarking(String negativeMarking) {
        this.negativeMarking = negativeMarking;
    }

    public int getCorrectOption() {
        return correctOption;
    }

    public void setCorrectOption(int correctOption) {
        this.correctOption = correctOption;
    }

    /**
     * Each content entry carries a que value and a value under the JSON key "0"; either is null
     * when its key is absent.
     */
    public static class QuestionContent {
        @SerializedName("que")
        private String que;

        /**
         * A Java field cannot be named 0, so the key "0" is bound to the field zero through this
         * annotation.
         */
        @SerializedName("0")
        private String zero;

        public String getQue() {
            return que;
        }

        public void setQue(String que) {
            this.que = que;
        }

        public String getZero() {
            return zero;
        }

        public void setZero(String zero) {
            this.zero = zero;
        }
    }

    /**
     * Adds one level of nesting: each element of options wraps its own option list rather than a
     * single option.
     */
    public static class OptionWrapper {
        @SerializedName("option")
        private List<OptionDetail> option;

        public List<OptionDetail> getOption() {
            return option;
        }

        public void setOption(List<OptionDetail> option) {
            this.option = option;
        }
    }

    /**
     * val, chkd and id are all Strings here, unlike the int id of the enclosing Question.
     */
    public static class OptionDetail {
        @SerializedName("val")
        private String val;

        /**
         * The chkd key is read into checked as text, not as a boolean, so it holds whatever string
         * the server sends.
         */
        @SerializedName("chkd")
        private String checked;

        @SerializedName("id")
        private String id;

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getChecked() {
            return checked;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
