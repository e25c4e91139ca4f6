/*
 * Part of the stub server that stands in for the app's server (see StubServer). The tests:
 * the AI mock test wizard (categories, formats, steps 2 to 7 and the generated test), its
 * submission, scoring and result history, and the section-based free and live tests of the test
 * packages (test lists, the paper of an attempt, submission, scoring and the stored result).
 *
 * Data: question_bank.json (one record a question: subject_id, topic_id, difficulty 1..3, the
 * AI categories it belongs to, text, options, the 1-based answer, explanation, marking),
 * ai_categories.json (with the formats each offers), ai_formats.json, ai_subjects.json,
 * ai_topics.json, ai_choices.json (difficulty levels, question counts, times, the full test's
 * size), ai_results.json (AI tests taken: question ids and chosen options), quizzes.json (free and
 * live tests of a package, in sections of bank questions) and quiz_attempts.json (attempts: the
 * chosen option of each answered question). A difficulty level takes the questions of that level
 * and below. Every score is computed from the bank's answers: +positive for a right answer,
 * -negative for a wrong one, never below 0; score is that as a percentage of the maximum.
 * A question goes out with its options listed in its text too (the app numbers its option cards
 * only) and with the 1-based answer flags the app's review screens read.
 */
package stub;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TestsApi {

    private static final String T = "ptspdesk/android/";
    private static final String S = "ptspdesk/androidNew/";
    private static final String FULL = "1";
    private static final String SECTIONAL = "2";
    private static final String CHAPTER = "3";

    private TestsApi() {
    }

    static void register(Router r, Data d) {
        // ---- AI mock tests ----
        r.get(S + "wall/get_top_categories/{K}/{U}", q -> Reply.json(Data.record("category", aiCategories(d))));
        r.get(S + "wall/get_test_formats/{K}/{U}/{cat}", q -> Reply.json(Data.record("test_types", aiFormats(d, q))));
        r.get(S + "wall/get_step2/{K}/{U}/{cat}/{type}", q -> Reply.json(Data.record("step2", step2(d, q))));
        r.get(S + "wall/get_step2_generation/{K}/{U}/{cat}/{type}/{s2}",
                q -> Reply.json(Data.record("step2", aiTest(d, q.param("cat"), q.param("s2"), null, null, "3", 0))));
        r.get(S + "wall/get_step3/{K}/{U}/{cat}/{type}/{s2}", q -> Reply.json(Data.record("step3", step3(d, q))));
        r.get(S + "wall/get_step4/{K}/{U}/{cat}/{type}/{s2}/{s3}", q -> Reply.json(Data.record("step4",
                choices(d, q, SECTIONAL, "question_counts", CHAPTER, "difficulty"))));
        r.get(S + "wall/get_step5/{K}/{U}/{cat}/{type}/{s2}/{s3}/{s4}", q -> Reply.json(Data.record("step5",
                choices(d, q, SECTIONAL, "times", CHAPTER, "question_counts"))));
        r.get(S + "wall/get_step5_generation/{K}/{U}/{cat}/{type}/{s2}/{count}/{time}", q -> Reply.json(Data.record("step5",
                aiTest(d, q.param("cat"), q.param("s2"), null, null, "3", count(q)))));
        r.get(S + "wall/get_step6/{K}/{U}/{cat}/{type}/{s2}/{s3}/{s4}/{s5}", q -> Reply.json(Data.record("step6",
                choices(d, q, CHAPTER, "times", CHAPTER, "times"))));
        r.get(S + "wall/get_step6_generation/{K}/{U}/{cat}/{type}/{s2}/{s3}/{count}/{time}", q -> Reply.json(Data.record("step6",
                aiTest(d, q.param("cat"), q.param("s2"), null, null, q.param("s3"), count(q)))));
        r.get(S + "wall/get_step7_generation/{K}/{U}/{cat}/{type}/{s2}/{s3}/{s4}/{count}/{time}", q -> Reply.json(Data.record("step7",
                aiTest(d, q.param("cat"), q.param("s2"), q.param("s3"), null, q.param("s4"), count(q)))));
        r.post(S + "wall/submit_quiz_by_user/{K}/{U}", q -> Reply.json(submitAiTest(d, q)));
        r.get(S + "wall/get_quiz_results/{K}/{U}", q -> Reply.json(Data.record("quiz_result_list", aiResults(d, q))));

        // ---- free and live tests of the packages ----
        r.get(T + "QuizNew/get_all_quiz_free/{K}/{U}/{package_id}", q -> Reply.json(quizList(d, q, "free")));
        r.get(T + "QuizNew/get_all_quiz_live/{K}/{U}/{package_id}", q -> Reply.json(quizList(d, q, "live")));
        r.get(T + "QuizNew/pre_attempt_quiz_free/{K}/{U}/{package_id}/{quiz_id}", q -> Reply.json(paper(d, q)));
        r.post(T + "Quiz/submit_quiz_by_user/{K}/{U}", q -> Reply.json(submitQuiz(d, q)));
        r.get(T + "QuizNew/fetch_quiz_result/{K}/{U}/{quiz_id}", q -> Reply.json(quizResult(d, q)));
    }

    // ---- AI wizard ----

    private static List<Object> aiCategories(Data d) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : d.table("ai_categories")) {
            if ("1".equals(Data.str(c.get("status")))) {
                out.add(Data.record("id", Data.str(c.get("id")), "name", Data.str(c.get("name"))));
            }
        }
        return out;
    }

    /** The formats the category offers ([] for an unknown or inactive category). */
    private static List<Object> aiFormats(Data d, Request q) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> c = activeCategory(d, q.param("cat"));
        if (c == null) {
            return out;
        }
        List<String> offered = Data.strs(c.get("formats"));
        for (Map<String, Object> f : d.table("ai_formats")) {
            if (offered.contains(Data.str(f.get("id")))) {
                out.add(Data.record("id", Data.str(f.get("id")), "name", Data.str(f.get("name"))));
            }
        }
        return out;
    }

    private static Map<String, Object> activeCategory(Data d, String id) {
        Map<String, Object> c = d.first("ai_categories", "id", id);
        return c != null && "1".equals(Data.str(c.get("status"))) ? c : null;
    }

    private static boolean offers(Data d, String cat, String type) {
        Map<String, Object> c = activeCategory(d, cat);
        return c != null && Data.strs(c.get("formats")).contains(type);
    }

    /** Full test: the generated test as a string; sectional and chapter: the category's subjects. */
    private static Object step2(Data d, Request q) {
        String cat = q.param("cat");
        String type = q.param("type");
        if (!offers(d, cat, type)) {
            return new ArrayList<>();
        }
        if (FULL.equals(type)) {
            Map<String, Object> choices = choices(d);
            return aiTest(d, cat, null, null, null, "3", (int) num(choices.get("full_test_questions")));
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : d.table("ai_subjects")) {
            if (!bank(d, cat, Data.str(s.get("id")), null, "3").isEmpty()) {
                out.add(Data.record("id", Data.str(s.get("id")), "name", Data.str(s.get("name"))));
            }
        }
        return out;
    }

    /** Sectional: the difficulty levels; chapter: the topics of the chosen subjects that have questions. */
    private static List<Object> step3(Data d, Request q) {
        String cat = q.param("cat");
        String type = q.param("type");
        List<Object> out = new ArrayList<>();
        if (!offers(d, cat, type)) {
            return out;
        }
        if (SECTIONAL.equals(type)) {
            return choiceList(d, "difficulty");
        }
        if (CHAPTER.equals(type)) {
            List<String> subjects = ids(q.param("s2"));
            for (Map<String, Object> t : d.table("ai_topics")) {
                String topic = Data.str(t.get("id"));
                if (subjects.contains(Data.str(t.get("cat_id"))) && !bank(d, cat, null, topic, "3").isEmpty()) {
                    out.add(Data.record("id", topic, "cat_id", Data.str(t.get("cat_id")),
                            "topic_name", Data.str(t.get("topic_name"))));
                }
            }
        }
        return out;
    }

    /** The choice list named for the request's format (sectional or chapter), else []. */
    private static List<Object> choices(Data d, Request q, String typeA, String listA, String typeB, String listB) {
        String type = q.param("type");
        if (!offers(d, q.param("cat"), type)) {
            return new ArrayList<>();
        }
        if (typeA.equals(type)) {
            return choiceList(d, listA);
        }
        if (typeB.equals(type)) {
            return choiceList(d, listB);
        }
        return new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> choices(Data d) {
        Object doc = d.document("ai_choices");
        return doc instanceof Map ? (Map<String, Object>) doc : Data.record();
    }

    private static List<Object> choiceList(Data d, String name) {
        List<Object> out = new ArrayList<>();
        Object list = choices(d).get(name);
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                Map<?, ?> m = (Map<?, ?>) o;
                out.add(Data.record("id", Data.str(m.get("id")), "name", Data.str(m.get("name"))));
            }
        }
        return out;
    }

    private static String choiceName(Data d, String list, String id) {
        for (Object o : choiceList(d, list)) {
            if (Data.str(((Map<?, ?>) o).get("id")).equals(id)) {
                return Data.str(((Map<?, ?>) o).get("name"));
            }
        }
        return "";
    }

    /** A value as a number (0 when it is not one). */
    private static double num(Object value) {
        try {
            return Double.parseDouble(Data.str(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int count(Request q) {
        try {
            return Integer.parseInt(q.param("count").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "10_12" -> [10, 12]; "" -> []. */
    private static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : joined.split("_")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /**
     * Bank questions of the category, limited to the subjects and topics given ("_"-joined ids,
     * null for any), up to the difficulty level.
     */
    private static List<Map<String, Object>> bank(Data d, String cat, String subjects, String topics, String level) {
        List<String> subjectIds = subjects == null ? null : ids(subjects);
        List<String> topicIds = topics == null ? null : ids(topics);
        int max = (int) num(level);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : d.table("question_bank")) {
            if (!Data.strs(b.get("categories")).contains(cat)
                    || (subjectIds != null && !subjectIds.contains(Data.str(b.get("subject_id"))))
                    || (topicIds != null && !topicIds.contains(Data.str(b.get("topic_id"))))
                    || num(b.get("difficulty")) > max) {
                continue;
            }
            out.add(b);
        }
        return out;
    }

    /** A generated test: up to count (0 = all) bank questions, as the JSON text of the question array ("" when none). */
    private static String aiTest(Data d, String cat, String subjects, String topics, String unused, String level, int count) {
        List<Map<String, Object>> picked = bank(d, cat, subjects, topics, level.isEmpty() ? "3" : level);
        if (count > 0 && picked.size() > count) {
            picked = picked.subList(0, count);
        }
        if (picked.isEmpty()) {
            return "";
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : picked) {
            out.add(paperQuestion(d, b, out.size() + 1, null, null));
        }
        return Json.write(out);
    }

    /** One question as the app reads it; chosen (1-based option, or null) marks chkd, extra adds keys. */
    private static Map<String, Object> paperQuestion(Data d, Map<String, Object> b, int index, Integer chosen,
                                                     Map<String, Object> extra) {
        List<Object> options = new ArrayList<>();
        List<String> texts = Data.strs(b.get("options"));
        int answer = (int) num(b.get("answer"));
        for (int i = 0; i < texts.size(); i++) {
            options.add(Data.record("option", Arrays.asList(
                    Data.record("val", texts.get(i)),
                    Data.record("chkd", chosen != null && chosen == i + 1 ? "true" : ""),
                    Data.record("id", String.valueOf(i + 1)),
                    Data.record("answer", answer == i + 1 ? "1" : "0"))));
        }
        // the app labels its option cards 1 to 5 only, so the question text lists the options
        StringBuilder que = new StringBuilder(Data.str(b.get("question")));
        for (int i = 0; i < texts.size(); i++) {
            que.append("<br>(").append(i + 1).append(") ").append(texts.get(i));
        }
        Map<String, Object> topic = d.first("ai_topics", "id", Data.str(b.get("topic_id")));
        Map<String, Object> q = Data.record(
                "id", (long) num(b.get("id")),
                "questionid", "Q" + Data.str(b.get("id")),
                "index", (long) index,
                "subject_id", Data.str(b.get("subject_id")),
                "topic_name", topic == null ? "" : Data.str(topic.get("topic_name")),
                "question", Arrays.asList(Data.record("que", que.toString())),
                "options", options,
                "explanation", Arrays.asList(Data.record("exp", Data.str(b.get("explanation")))),
                "positive_marking", Data.str(b.get("positive_marking")),
                "negative_marking", Data.str(b.get("negative_marking")),
                "answered", (long) (chosen == null ? 0 : 1));
        if (extra != null) {
            q.putAll(extra);
        }
        return q;
    }

    // ---- scoring ----

    /** The chosen option (1-based) of each question of a returned paper, by bank id. */
    private static Map<String, Integer> chosen(List<?> questions) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Object o : questions) {
            Map<?, ?> q = (Map<?, ?>) o;
            String id = Data.str(q.get("id"));
            Object options = q.get("options");
            if (!(options instanceof List)) {
                continue;
            }
            List<?> list = (List<?>) options;
            for (int j = 0; j < list.size(); j++) {
                Object option = ((Map<?, ?>) list.get(j)).get("option");
                if (option instanceof List && ((List<?>) option).size() > 1
                        && "true".equals(Data.str(((Map<?, ?>) ((List<?>) option).get(1)).get("chkd")))) {
                    out.put(id, j + 1);
                }
            }
        }
        return out;
    }

    /** correct, wrong, unanswered, marks, max_marks and score of the answers to the questions. */
    private static Map<String, Object> score(Data d, List<String> questionIds, Map<String, ?> answers) {
        int correct = 0;
        int wrong = 0;
        int unanswered = 0;
        double marks = 0;
        double max = 0;
        for (String id : questionIds) {
            Map<String, Object> b = d.first("question_bank", "id", id);
            if (b == null) {
                continue;
            }
            double plus = num(b.get("positive_marking"));
            max += plus;
            Object a = answers.get(id);
            if (a == null || Data.str(a).isEmpty()) {
                unanswered++;
            } else if (num(a) == num(b.get("answer"))) {
                correct++;
                marks += plus;
            } else {
                wrong++;
                marks -= num(b.get("negative_marking"));
            }
        }
        marks = Math.max(0, marks);
        double score = max > 0 ? Math.round(marks / max * 10000) / 100.0 : 0;
        return Data.record("correct", (long) correct, "wrong", (long) wrong, "unanswered", (long) unanswered,
                "marks", marks, "max_marks", max, "score", score);
    }

    // ---- AI submission and history ----

    /** Form: user_id, category_id, type_id, step ids, time, time_spent, step5 = {"step5": "<answered paper>"}. */
    private static Map<String, Object> submitAiTest(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        Map<String, String> form = q.form();
        if (!uid.equals(form.getOrDefault("user_id", ""))) {
            return Data.record("message", "The user does not match the session.");
        }
        List<?> paper = unwrap(form.getOrDefault("step5", ""), "step5");
        if (paper == null || paper.isEmpty()) {
            return Data.record("message", "No answers were sent.");
        }
        List<String> questionIds = new ArrayList<>();
        for (Object o : paper) {
            questionIds.add(Data.str(((Map<?, ?>) o).get("id")));
        }
        Map<String, Integer> answers = chosen(paper);
        Map<String, Object> result = score(d, questionIds, answers);

        String cat = form.getOrDefault("category_id", "");
        String type = form.getOrDefault("type_id", "");
        Map<String, Object> c = d.first("ai_categories", "id", cat);
        Map<String, Object> f = d.first("ai_formats", "id", type);
        String time = FULL.equals(type) ? Data.str(choices(d).get("full_test_time"))
                : SECTIONAL.equals(type) ? choiceName(d, "times", form.getOrDefault("step5_id", ""))
                : choiceName(d, "times", form.getOrDefault("step6_id", ""));
        Map<String, Object> row = Data.record(
                "id", d.nextId("ai_results", "id"),
                "user_id", uid,
                "category_id", cat,
                "type_id", type,
                "name", (c == null ? "Test" : Data.str(c.get("name"))) + " - " + (f == null ? "Test" : Data.str(f.get("name"))),
                "time", time,
                "time_spend", form.getOrDefault("time_spent", "0"),
                "questions", questionIds,
                "answers", new LinkedHashMap<String, Object>(answers));
        d.table("ai_results").add(row);
        result.put("result_id", row.get("id"));
        return result;
    }

    /** The JSON array held (as text) under key of the JSON object text, or the text itself as an array. */
    private static List<?> unwrap(String text, String key) {
        try {
            Object v = Json.parse(text);
            if (v instanceof Map && ((Map<?, ?>) v).get(key) instanceof String) {
                v = Json.parse((String) ((Map<?, ?>) v).get(key));
            }
            return v instanceof List ? (List<?>) v : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The user's AI tests, newest first, each with its answered paper (quizDetails). */
    private static List<Object> aiResults(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        List<Map<String, Object>> rows = d.where("ai_results", "user_id", uid);
        List<Object> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> r = rows.get(i);
            List<String> questionIds = Data.strs(r.get("questions"));
            Map<?, ?> answers = r.get("answers") instanceof Map ? (Map<?, ?>) r.get("answers") : Data.record();
            List<Object> paper = new ArrayList<>();
            for (String id : questionIds) {
                Map<String, Object> b = d.first("question_bank", "id", id);
                if (b != null) {
                    Object a = answers.get(id);
                    paper.add(paperQuestion(d, b, paper.size() + 1, a == null ? null : (int) num(a), null));
                }
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> s = score(d, questionIds, (Map<String, ?>) answers);
            out.add(Data.record(
                    "id", Data.str(r.get("id")),
                    "name", Data.str(r.get("name")),
                    "noOfQuestion", String.valueOf(questionIds.size()),
                    "time", Data.str(r.get("time")),
                    "time_spend", Data.str(r.get("time_spend")),
                    "marks", Data.str(s.get("marks")),
                    "quizDetails", Json.write(Data.record("step5", Json.write(paper)))));
        }
        return out;
    }

    // ---- free and live tests ----

    private static boolean available(Data d, String uid, String pkgId) {
        Map<String, Object> p = d.first("test_packages", "id", pkgId);
        return p != null && "1".equals(Data.str(p.get("status")))
                && (DashboardApi.isFree(p) || DashboardApi.hasPackage(d, uid, pkgId));
    }

    private static List<Map<String, Object>> attempts(Data d, String uid, String quizId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : d.where("quiz_attempts", "user_id", uid)) {
            if (quizId.equals(Data.str(a.get("quiz_id")))) {
                out.add(a);
            }
        }
        return out;
    }

    private static List<String> quizQuestions(Map<String, Object> quiz) {
        List<String> out = new ArrayList<>();
        for (Object s : (List<?>) quiz.get("sections")) {
            out.addAll(Data.strs(((Map<?, ?>) s).get("questions")));
        }
        return out;
    }

    /**
     * {message, data: the package's active tests of the kind, as AllTestData}; attempt "0" = taken,
     * else to take: "1" in the free list (TestSeriesDetailAdapter's start code), "2" in the live
     * list (LiveTestSeriesDetailAdapter's).
     */
    private static Map<String, Object> quizList(Data d, Request q, String kind) {
        String uid = Data.str(q.user().get("id"));
        String pkgId = q.param("package_id");
        List<Object> out = new ArrayList<>();
        if (!available(d, uid, pkgId)) {
            return Data.record("message", "This package is not available to you.", "data", out);
        }
        Map<String, Object> p = d.first("test_packages", "id", pkgId);
        for (Map<String, Object> quiz : d.where("quizzes", "package_id", pkgId)) {
            if (!kind.equals(Data.str(quiz.get("type"))) || !"1".equals(Data.str(quiz.get("status")))) {
                continue;
            }
            String quizId = Data.str(quiz.get("id"));
            List<Map<String, Object>> done = attempts(d, uid, quizId);
            boolean finished = done.size() >= (int) num(quiz.get("max_attempts"));
            List<String> questionIds = quizQuestions(quiz);
            double marks = 0;
            for (String id : questionIds) {
                Map<String, Object> b = d.first("question_bank", "id", id);
                marks += b == null ? 0 : num(b.get("positive_marking"));
            }
            out.add(Data.record(
                    "id", quizId,
                    "cat_id", pkgId,
                    "name", Data.str(quiz.get("name")),
                    "description", Data.str(quiz.get("description")),
                    "time", Data.str(quiz.get("time")),
                    "type", kind,
                    "attempt", finished ? "0" : "live".equals(kind) ? "2" : "1",
                    "upid", pkgId,
                    "markes", String.valueOf((long) marks),
                    "noOfQuestion", String.valueOf(questionIds.size()),
                    "packagename", Data.str(p.get("name")),
                    "publishedDateTime", Data.str(quiz.get("published")),
                    "stopDateTime", Data.str(quiz.get("stop")),
                    "remaining_time_user", done.isEmpty() ? 0L : (long) num(done.get(done.size() - 1).get("time_spent"))));
        }
        return Data.record("message", "success", "data", out);
    }

    private static Map<String, Object> activeQuiz(Data d, String uid, String quizId) {
        Map<String, Object> quiz = d.first("quizzes", "id", quizId);
        if (quiz == null || !"1".equals(Data.str(quiz.get("status")))
                || !available(d, uid, Data.str(quiz.get("package_id")))) {
            return null;
        }
        return quiz;
    }

    /** The sections and questions of the paper as JSON texts; chosen marks an attempt's answers. */
    private static Map<String, Object> paperOf(Data d, Map<String, Object> quiz, Map<?, ?> chosen) {
        List<Object> sections = new ArrayList<>();
        List<Object> questions = new ArrayList<>();
        long quizId = (long) num(quiz.get("id"));
        int sectionIndex = 0;
        for (Object o : (List<?>) quiz.get("sections")) {
            Map<?, ?> s = (Map<?, ?>) o;
            String sectionId = Data.str(s.get("id"));
            List<String> ids = Data.strs(s.get("questions"));
            int answered = 0;
            for (String id : ids) {
                Map<String, Object> b = d.first("question_bank", "id", id);
                if (b == null) {
                    continue;
                }
                Object a = chosen == null ? null : chosen.get(id);
                answered += a == null ? 0 : 1;
                questions.add(paperQuestion(d, b, questions.size() + 1, a == null ? null : (int) num(a),
                        Data.record("quiz_id", quizId, "sectionid", sectionId)));
            }
            sections.add(Data.record("sectionId", sectionId, "sectionindex", (long) sectionIndex++,
                    "sectionname", Data.str(s.get("name")), "sectionQuestionNumber", (long) ids.size(),
                    "sectionQuestionAnswer", (long) answered, "sectionAttempt", chosen != null,
                    "sectionTime", (long) num(s.get("time")), "sectionTimeEnd", false,
                    "sectionAttemptTime", 0L, "sectionTimeClock", "", "sectionspendTime", 0L));
        }
        return Data.record("section_data", Json.write(sections), "question_data", Json.write(questions));
    }

    /** The paper of a test the user may still attempt, or {} when none is left or it is unknown. */
    private static Map<String, Object> paper(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        Map<String, Object> quiz = activeQuiz(d, uid, q.param("quiz_id"));
        if (quiz == null || !q.param("package_id").equals(Data.str(quiz.get("package_id")))
                || attempts(d, uid, Data.str(quiz.get("id"))).size() >= (int) num(quiz.get("max_attempts"))) {
            return Data.record();
        }
        return paperOf(d, quiz, null);
    }

    /** Form: user_id, quiz_id, time, time_spent, user_pkg_id, result = the answered paper. */
    private static Map<String, Object> submitQuiz(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        Map<String, String> form = q.form();
        if (!uid.equals(form.getOrDefault("user_id", ""))) {
            return Data.record("message", "The user does not match the session.");
        }
        Map<String, Object> quiz = activeQuiz(d, uid, form.getOrDefault("quiz_id", ""));
        if (quiz == null) {
            return Data.record("message", "No such test.");
        }
        String quizId = Data.str(quiz.get("id"));
        if (attempts(d, uid, quizId).size() >= (int) num(quiz.get("max_attempts"))) {
            return Data.record("message", "No attempts left for this test.");
        }
        List<?> paper = unwrap(form.getOrDefault("result", ""), "question_data");
        if (paper == null) {
            return Data.record("message", "No answers were sent.");
        }
        List<String> questionIds = quizQuestions(quiz);
        Map<String, Integer> answers = chosen(paper);
        answers.keySet().retainAll(questionIds);
        Map<String, Object> result = score(d, questionIds, answers);
        d.table("quiz_attempts").add(Data.record(
                "id", d.nextId("quiz_attempts", "id"),
                "user_id", uid,
                "quiz_id", quizId,
                "time_spent", form.getOrDefault("time_spent", "0"),
                "created_on", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "answers", new LinkedHashMap<String, Object>(answers)));
        return result;
    }

    /** {"quiz_result_list": [the user's last attempt of the test, with its answered paper as "result"]}. */
    private static Map<String, Object> quizResult(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        List<Object> out = new ArrayList<>();
        Map<String, Object> quiz = activeQuiz(d, uid, q.param("quiz_id"));
        List<Map<String, Object>> done = quiz == null ? new ArrayList<>() : attempts(d, uid, Data.str(quiz.get("id")));
        if (!done.isEmpty()) {
            Map<String, Object> a = done.get(done.size() - 1);
            Map<?, ?> answers = a.get("answers") instanceof Map ? (Map<?, ?>) a.get("answers") : Data.record();
            @SuppressWarnings("unchecked")
            Map<String, Object> s = score(d, quizQuestions(quiz), (Map<String, ?>) answers);
            out.add(Data.record(
                    "id", Data.str(a.get("id")),
                    "quiz_id", Data.str(quiz.get("id")),
                    "name", Data.str(quiz.get("name")),
                    "time_spent", Data.str(a.get("time_spent")),
                    "score", s.get("score"),
                    "result", Json.write(paperOf(d, quiz, answers))));
        }
        return Data.record("quiz_result_list", out);
    }
}
