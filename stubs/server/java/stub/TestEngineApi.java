/*
 * Part of the stub server that stands in for the app's server (see StubServer). The test engine
 * of com.solvirel.android (its Retrofit interface HrankerApiMethodInterface, base
 * "<server>/admin/api/"): package counts and test lists, instructions, question papers, the
 * submission of an attempt, which is scored here, and the solutions and analysis computed from the
 * stored attempts (rank, toppers, section results, strengths and weaknesses, per-question
 * percentages); plus the app's list of packages that open in the engine (get_hranker_packages).
 *
 * Data: hranker_packages.json (package_id = a test package's testbook_pkg_id, instructions),
 * hranker_series.json (one record a test: package, paper "0" Prelims / "1" Mains, tab "0" Mocks /
 * "1" Previous years, category 0 Full / 1 Sectional / 2 Chapter / 3 Other, tag, minutes, sections
 * with their time, marks a question and negative marks), hranker_questions.json (answer_en = the
 * correct option's number), hranker_tags.json, hranker_topics.json, hranker_attempts.json (one
 * record a user's last attempt of a test; q_ans "0" = not answered). Answers are 200 with
 * {"data": ...}; an unknown package, test or attempt is a 404.
 */
package stub;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TestEngineApi {

    private static final String P = "admin/api/";
    private static final String[] CATEGORY_KEYS = {"full_test", "sectional", "chapter", "other"};

    private TestEngineApi() {
    }

    static void register(Router r, Data d) {
        r.get("android/Test/get_hranker_packages/{K}/{U}", q -> Reply.json(engagePackages(d, q)));
        r.get(P + "get-tab-package-series-count-v1/{packageId}/{userId}", q -> packageCount(d, q));
        r.get(P + "get-tab-package-series-mob/{packageId}/{prelimsMain}/{mocksPrevious}/{category}/{tagId}/{userId}/{page}/{limit}",
                q -> testList(d, q));
        r.get(P + "instructions/{packageId}", q -> instructions(d, q));
        r.get(P + "questionsmob/{testId}/{lang}", q -> paper(d, q, false));
        r.get(P + "questions-solutions-mob/{testId}/{lang}", q -> paper(d, q, true));
        r.post(P + "save-result-new", q -> submit(d, q));
        r.get(P + "user-solution-entrance/{userId}/{testId}", q -> userSolution(d, q));
        r.get(P + "question-percantage-mob/{testId}/{sectionId}/{questionId}", q -> percentage(d, q));
        r.get(P + "get-result-mob-iit/{userId}/{testId}", q -> result(d, q));
        r.get(P + "get-strengths-weaknesses-mob/{userId}/{testId}", q -> strengths(d, q));
        r.get(P + "rank-data-mob/{userId}/{testId}", q -> rankData(d, q));
        r.get(P + "all-toppers/{testId}/{customerId}", q -> toppers(d, q));
    }

    private static Reply data(Object value) {
        return Reply.json(Data.record("status", true, "data", value));
    }

    private static Reply notFound(String what) {
        return Reply.error(404, what + " not found");
    }

    // ---- packages ----

    /** The user's test packages (free or assigned) that have tests in the engine, as TestPackageModel. */
    private static List<Object> engagePackages(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : d.table("test_packages")) {
            String engineId = Data.str(p.get("testbook_pkg_id"));
            if (!"1".equals(Data.str(p.get("status"))) || d.first("hranker_packages", "package_id", engineId) == null) {
                continue;
            }
            if (!DashboardApi.isFree(p) && !DashboardApi.hasPackage(d, uid, Data.str(p.get("id")))) {
                continue;
            }
            out.add(Data.record("id", Data.str(p.get("id")), "name", Data.str(p.get("name")),
                    "description", Data.str(p.get("description")), "price", Data.str(p.get("price")),
                    "live", Data.str(p.get("live")), "testbook_pkg_id", engineId));
        }
        return out;
    }

    /** Whether the user may take the package's paid tests: free package or assigned to the user. */
    private static boolean bought(Data d, String engineId, String uid) {
        Map<String, Object> p = d.first("test_packages", "testbook_pkg_id", engineId);
        return p != null && (DashboardApi.isFree(p) || DashboardApi.hasPackage(d, uid, Data.str(p.get("id"))));
    }

    private static Reply packageCount(Data d, Request q) {
        String pkg = q.param("packageId");
        if (d.first("hranker_packages", "package_id", pkg) == null) {
            return notFound("package");
        }
        List<Map<String, Object>> tests = d.where("hranker_series", "package_id", pkg);
        boolean buy = bought(d, pkg, q.param("userId"));
        return data(Data.record("total", String.valueOf(tests.size()), "is_buy", buy ? 1 : 0, "is_expire", 0,
                "days_left", buy ? 365 : 0, "is_old_purchased", 0,
                "prelims", paperCount(d, tests, "0"), "mains", paperCount(d, tests, "1")));
    }

    private static Map<String, Object> paperCount(Data d, List<Map<String, Object>> tests, String paper) {
        List<Map<String, Object>> mine = filter(tests, "paper", paper);
        String n = String.valueOf(mine.size());
        return Data.record("pre", n, "main", n, "mocks", tabCount(d, filter(mine, "tab", "0")),
                "previous_year", tabCount(d, filter(mine, "tab", "1")));
    }

    private static Map<String, Object> tabCount(Data d, List<Map<String, Object>> tests) {
        String n = String.valueOf(tests.size());
        Map<String, Object> out = Data.record("mock", n, "prev", n);
        for (int c = 0; c < CATEGORY_KEYS.length; c++) {
            List<Map<String, Object>> inCategory = filter(tests, "category", String.valueOf(c));
            out.put(CATEGORY_KEYS[c], String.valueOf(inCategory.size()));
        }
        for (int c = 0; c < CATEGORY_KEYS.length; c++) {
            List<Map<String, Object>> inCategory = filter(tests, "category", String.valueOf(c));
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> tag : d.table("hranker_tags")) {
                int count = filter(inCategory, "tag_id", Data.str(tag.get("id"))).size();
                if (count > 0) {
                    tags.add(Data.record("name", Data.str(tag.get("name")), "id", Data.str(tag.get("id")),
                            "count", String.valueOf(count)));
                }
            }
            out.put(CATEGORY_KEYS[c].replace("_test", "") + "_test_tags", tags);
        }
        return out;
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> rows, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (Data.str(row.get(field)).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    private static Reply testList(Data d, Request q) {
        String pkg = q.param("packageId");
        if (d.first("hranker_packages", "package_id", pkg) == null) {
            return notFound("package");
        }
        String uid = q.param("userId");
        String tag = q.param("tagId");
        List<Map<String, Object>> tests = filter(filter(filter(d.where("hranker_series", "package_id", pkg),
                "paper", q.param("prelimsMain")), "tab", q.param("mocksPrevious")), "category", q.param("category"));
        if (!tag.equals("-1")) {
            tests = filter(tests, "tag_id", tag);
        }
        int limit = Math.max(1, parseInt(q.param("limit")));
        int from = Math.max(0, parseInt(q.param("page"))) * limit;
        boolean buy = bought(d, pkg, uid);
        List<Object> out = new ArrayList<>();
        for (int i = from; i < tests.size() && i < from + limit; i++) {
            Map<String, Object> t = tests.get(i);
            String id = Data.str(t.get("series_id"));
            boolean free = "1".equals(Data.str(t.get("is_free")));
            out.add(Data.record("category", Data.str(t.get("category")), "series_id", id, "is_gujrati", "0",
                    "series_name", Data.str(t.get("series_name")), "total_marks", fmt(totalMarks(d, t)),
                    "total_question", questions(d, id).size(), "total_time", parseInt(Data.str(t.get("total_time"))),
                    "analysis_date", Data.str(t.get("analysis_date")), "isDisabled", free || buy ? "0" : "1",
                    "is_free", free ? "1" : "0", "start_date", Data.str(t.get("start_date")),
                    "end_date", Data.str(t.get("end_date")), "is_attempted", attempt(d, uid, id) != null ? "1" : "0",
                    "is_live", Data.str(t.get("is_live")), "is_schedule", Data.str(t.get("is_schedule"))));
        }
        return data(out);
    }

    private static Reply instructions(Data d, Request q) {
        Map<String, Object> p = d.first("hranker_packages", "package_id", q.param("packageId"));
        if (p == null) {
            return notFound("package");
        }
        return data(Data.record("general_instruction", Data.str(p.get("general_instruction")),
                "general_instruction_hi", Data.str(p.get("general_instruction_hi")),
                "test_instruction", Data.str(p.get("test_instruction")),
                "test_instruction_hi", Data.str(p.get("test_instruction_hi"))));
    }

    // ---- papers ----

    private static final String[] QUESTION_KEYS = {"qid", "sec_id", "topic_id", "question_en", "question_hi",
            "comprehensive_en", "comprehensive_hi", "option_en_1", "option_en_2", "option_en_3", "option_en_4",
            "option_en_5", "option_hi_1", "option_hi_2", "option_hi_3", "option_hi_4", "option_hi_5", "q1_en",
            "q2_en", "q3_en", "q4_en", "q5_en", "q1_hi", "q2_hi", "q3_hi", "q4_hi", "q5_hi"};

    /** The test's sections with their questions; with solutions, each question's answer and solution too. */
    private static Reply paper(Data d, Request q, boolean solutions) {
        Map<String, Object> t = d.first("hranker_series", "series_id", q.param("testId"));
        if (t == null) {
            return notFound("test");
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : sections(t)) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> question : sectionQuestions(d, t, s)) {
                Map<String, Object> item = new LinkedHashMap<>();
                for (String key : QUESTION_KEYS) {
                    item.put(key, Data.str(question.get(key)));
                }
                if (solutions) {
                    item.put("answer_en", Data.str(question.get("answer_en")));
                    item.put("solution_en", Data.str(question.get("solution_en")));
                    item.put("solution_hi", Data.str(question.get("solution_hi")));
                }
                list.add(item);
            }
            out.add(Data.record("section_id", Data.str(s.get("section_id")), "section_name", Data.str(s.get("section_name")),
                    "series_time", Data.str(t.get("total_time")), "section_time", parseInt(Data.str(s.get("section_time"))),
                    "series_name", Data.str(t.get("series_name")), "skipable", Data.str(s.get("skipable")),
                    "all_questions", list));
        }
        return data(out);
    }

    // ---- attempts ----

    /** Scores and stores the user's attempt (replacing an earlier one); 400 without a user or answers of the test. */
    private static Reply submit(Data d, Request q) {
        String uid = q.field("user_id");
        Map<String, Object> t = d.first("hranker_series", "series_id", q.field("seriesId"));
        if (t == null) {
            return notFound("test");
        }
        if (uid.isEmpty()) {
            return Reply.error(400, "user_id missing");
        }
        String id = Data.str(t.get("series_id"));
        Map<String, Map<String, Object>> byQuestion = new LinkedHashMap<>();
        for (String list : new String[] {"allNotAnswerData", "allAnswerData"}) {
            Object rows = q.json().get(list);
            if (rows instanceof List) {
                for (Object row : (List<?>) rows) {
                    if (row instanceof Map) {
                        Map<?, ?> a = (Map<?, ?>) row;
                        String qid = Data.str(a.get("q_id"));
                        Map<String, Object> question = d.first("hranker_questions", "qid", qid);
                        if (question == null || !id.equals(Data.str(question.get("series_id")))) {
                            continue;
                        }
                        String ans = Data.str(a.get("q_ans"));
                        byQuestion.put(qid, Data.record("q_id", qid, "q_time", parseInt(Data.str(a.get("q_time"))),
                                "sec_id", Data.str(question.get("sec_id")), "q_ans", ans.isEmpty() ? "0" : ans,
                                "topic_id", Data.str(question.get("topic_id")), "unique_id", Data.str(a.get("unique_id")),
                                "question_selection", Data.str(a.get("question_selection"))));
                    }
                }
            }
        }
        if (byQuestion.isEmpty()) {
            return Reply.error(400, "no answers of the test");
        }
        d.table("hranker_attempts").removeIf(a -> uid.equals(Data.str(a.get("user_id"))) && id.equals(Data.str(a.get("series_id"))));
        Map<String, Object> stored = Data.record("user_id", uid, "series_id", id,
                "submitted_on", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "answers", new ArrayList<Object>(byQuestion.values()));
        d.table("hranker_attempts").add(stored);
        return data(Data.record("series_id", id, "marks_obtained", fmt(score(d, t, stored)), "total_marks", fmt(totalMarks(d, t))));
    }

    private static Reply userSolution(Data d, Request q) {
        Map<String, Object> t = d.first("hranker_series", "series_id", q.param("testId"));
        Map<String, Object> a = t == null ? null : attempt(d, q.param("userId"), q.param("testId"));
        if (a == null) {
            return notFound("attempt");
        }
        List<String> correct = new ArrayList<>();
        List<String> incorrect = new ArrayList<>();
        List<Object> sections = new ArrayList<>();
        for (Map<String, Object> s : sections(t)) {
            List<Object> answers = new ArrayList<>();
            for (Map<String, Object> question : sectionQuestions(d, t, s)) {
                String qid = Data.str(question.get("qid"));
                Map<String, Object> given = answer(a, qid);
                String ans = given == null ? "0" : Data.str(given.get("q_ans"));
                if (!ans.equals("0")) {
                    (ans.equals(Data.str(question.get("answer_en"))) ? correct : incorrect).add(qid);
                }
                answers.add(Data.record("q_id", qid, "q_time", given == null ? 0 : parseInt(Data.str(given.get("q_time"))),
                        "sec_id", Data.str(question.get("sec_id")), "q_ans", ans.equals("0") ? "" : ans,
                        "topic_id", Data.str(question.get("topic_id")),
                        "unique_id", given == null ? "" : Data.str(given.get("unique_id")),
                        "question_selection", given == null ? "is_not_answered" : Data.str(given.get("question_selection"))));
            }
            sections.add(Data.record("section_id", Data.str(s.get("section_id")), "section_name", Data.str(s.get("section_name")),
                    "answer", answers));
        }
        return Reply.json(Data.record("status", true, "data", sections, "correct_ids", String.join(",", correct),
                "incorrect_ids", String.join(",", incorrect), "partial_correct_ids", ""));
    }

    /** Share of the test's attempts that answered the question correctly, and their average time on it. */
    private static Reply percentage(Data d, Request q) {
        Map<String, Object> question = d.first("hranker_questions", "qid", q.param("questionId"));
        if (question == null || !Data.str(question.get("series_id")).equals(q.param("testId"))) {
            return notFound("question");
        }
        List<Map<String, Object>> attempts = d.where("hranker_attempts", "series_id", q.param("testId"));
        int right = 0;
        long time = 0;
        for (Map<String, Object> a : attempts) {
            Map<String, Object> given = answer(a, q.param("questionId"));
            if (given != null) {
                time += parseInt(Data.str(given.get("q_time")));
                if (Data.str(given.get("q_ans")).equals(Data.str(question.get("answer_en")))) {
                    right++;
                }
            }
        }
        int n = attempts.size();
        long avg = n == 0 ? 0 : time / n;
        return data(Data.record("qid", q.param("questionId"),
                "avg", n == 0 ? "0" : String.valueOf(Math.round(100.0 * right / n)),
                "avgTime", String.format(Locale.ROOT, "%02d:%02d", avg / 60, avg % 60)));
    }

    /** The user's result a section: marks, right and wrong answers, accuracy, time. */
    private static Reply result(Data d, Request q) {
        Map<String, Object> t = d.first("hranker_series", "series_id", q.param("testId"));
        Map<String, Object> a = t == null ? null : attempt(d, q.param("userId"), q.param("testId"));
        if (a == null) {
            return notFound("attempt");
        }
        double minutes = 0;
        for (Map<String, Object> given : answers(a)) {
            minutes += parseInt(Data.str(given.get("q_time"))) / 60.0;
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : sections(t)) {
            int right = 0;
            int wrong = 0;
            int visited = 0;
            double obtained = 0;
            List<Map<String, Object>> list = sectionQuestions(d, t, s);
            double mark = parseDouble(Data.str(s.get("marks")));
            double negative = parseDouble(Data.str(s.get("negative")));
            for (Map<String, Object> question : list) {
                Map<String, Object> given = answer(a, Data.str(question.get("qid")));
                if (given == null) {
                    continue;
                }
                if (!"is_not_answered".equals(Data.str(given.get("question_selection")))) {
                    visited++;
                }
                String ans = Data.str(given.get("q_ans"));
                if (ans.equals("0") || ans.isEmpty()) {
                    continue;
                }
                if (ans.equals(Data.str(question.get("answer_en")))) {
                    right++;
                    obtained += mark;
                } else {
                    wrong++;
                    obtained -= negative;
                }
            }
            int attempted = right + wrong;
            out.add(Data.record("section_id", Data.str(s.get("section_id")), "section_name", Data.str(s.get("section_name")),
                    "correct_answers", right, "wrong_answers", wrong, "partial_correct", 0,
                    "marks_obtained", fmt(obtained), "marks", fmt(mark * list.size()), "cutt_off", Data.str(s.get("cutoff")),
                    "all_questions", list.size(), "attempted", attempted, "not_visited", list.size() - visited,
                    "accuracy", attempted == 0 ? "0" : String.format(Locale.ROOT, "%.2f", 100.0 * right / attempted),
                    "total_time", String.format(Locale.ROOT, "%.2f", minutes), "series_comment", Data.str(t.get("comment")),
                    "overall_cutoff", Data.str(t.get("overall_cutoff")), "series_time", Data.str(t.get("total_time")),
                    "negative_marks", fmt(negative), "total_negative_marks", fmt(negative * wrong),
                    "category", Data.str(t.get("category")), "user_id", Data.str(a.get("user_id"))));
        }
        return data(out);
    }

    /** The user's topics by share of right answers: strong from 70 %, weak below 40 %. */
    private static Reply strengths(Data d, Request q) {
        Map<String, Object> t = d.first("hranker_series", "series_id", q.param("testId"));
        Map<String, Object> a = t == null ? null : attempt(d, q.param("userId"), q.param("testId"));
        if (a == null) {
            return notFound("attempt");
        }
        Map<String, int[]> byTopic = new LinkedHashMap<>();
        for (Map<String, Object> question : questions(d, Data.str(t.get("series_id")))) {
            int[] counts = byTopic.computeIfAbsent(Data.str(question.get("topic_id")), k -> new int[2]);
            counts[1]++;
            Map<String, Object> given = answer(a, Data.str(question.get("qid")));
            if (given != null && Data.str(given.get("q_ans")).equals(Data.str(question.get("answer_en")))) {
                counts[0]++;
            }
        }
        List<Object> strong = new ArrayList<>();
        List<Object> average = new ArrayList<>();
        List<Object> weak = new ArrayList<>();
        for (Map.Entry<String, int[]> e : byTopic.entrySet()) {
            Map<String, Object> topic = d.first("hranker_topics", "topic_id", e.getKey());
            long pct = Math.round(100.0 * e.getValue()[0] / e.getValue()[1]);
            Map<String, Object> item = Data.record("topic_id", e.getKey(),
                    "topic_name", topic == null ? e.getKey() : Data.str(topic.get("topic_name")),
                    "percentage", String.valueOf(pct), "total_question", String.valueOf(e.getValue()[1]));
            (pct >= 70 ? strong : pct >= 40 ? average : weak).add(item);
        }
        return data(Data.record("strong", strong, "average", average, "weak", weak));
    }

    /** The user's rank among the test's attempts, the topper and the user's percentile. */
    private static Reply rankData(Data d, Request q) {
        Map<String, Object> t = d.first("hranker_series", "series_id", q.param("testId"));
        if (t == null || attempt(d, q.param("userId"), q.param("testId")) == null) {
            return notFound("attempt");
        }
        List<Map<String, Object>> ranked = ranked(d, t);
        int total = ranked.size();
        int rank = 0;
        double mine = 0;
        for (int i = 0; i < total; i++) {
            if (Data.str(ranked.get(i).get("user_id")).equals(q.param("userId"))) {
                rank = i + 1;
                mine = score(d, t, ranked.get(i));
            }
        }
        int below = 0;
        for (Map<String, Object> a : ranked) {
            if (score(d, t, a) < mine) {
                below++;
            }
        }
        String topper = Data.str(ranked.get(0).get("user_id"));
        return data(Data.record("topperData", Data.record("rank", 1, "topper_id", topper, "total_user", total),
                "userData", Data.record("rank", rank, "topper_id", topper, "total_user", total),
                "percentile", String.format(Locale.ROOT, "%.2f", 100.0 * below / total)));
    }

    /** Up to ten best attempts of the test, with the users' names and pictures. */
    private static Reply toppers(Data d, Request q) {
        Map<String, Object> t = d.first("hranker_series", "series_id", q.param("testId"));
        if (t == null) {
            return notFound("test");
        }
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> ranked = ranked(d, t);
        for (int i = 0; i < ranked.size() && i < 10; i++) {
            String uid = Data.str(ranked.get(i).get("user_id"));
            Map<String, Object> user = d.first("users", "id", uid);
            out.add(Data.record("rank", i + 1, "total_marks", fmt(totalMarks(d, t)),
                    "total_obtained", fmt(score(d, t, ranked.get(i))), "user_id", uid,
                    "name", user == null ? "" : Data.str(user.get("name")),
                    "profile_pic", user == null ? "" : Data.str(user.get("profile"))));
        }
        return data(out);
    }

    // ---- scoring ----

    /** The test's attempts, best score first; equal scores by less time. */
    private static List<Map<String, Object>> ranked(Data d, Map<String, Object> t) {
        List<Map<String, Object>> list = new ArrayList<>(d.where("hranker_attempts", "series_id", Data.str(t.get("series_id"))));
        list.sort(Comparator.<Map<String, Object>>comparingDouble(a -> -score(d, t, a)).thenComparingLong(TestEngineApi::time));
        return list;
    }

    private static long time(Map<String, Object> a) {
        long sum = 0;
        for (Map<String, Object> given : answers(a)) {
            sum += parseInt(Data.str(given.get("q_time")));
        }
        return sum;
    }

    /** Marks of the attempt: the section's marks a right answer, less its negative marks a wrong one. */
    static double score(Data d, Map<String, Object> t, Map<String, Object> a) {
        double total = 0;
        for (Map<String, Object> s : sections(t)) {
            for (Map<String, Object> question : sectionQuestions(d, t, s)) {
                Map<String, Object> given = answer(a, Data.str(question.get("qid")));
                String ans = given == null ? "0" : Data.str(given.get("q_ans"));
                if (ans.equals("0") || ans.isEmpty()) {
                    continue;
                }
                total += ans.equals(Data.str(question.get("answer_en"))) ? parseDouble(Data.str(s.get("marks")))
                        : -parseDouble(Data.str(s.get("negative")));
            }
        }
        return total;
    }

    private static double totalMarks(Data d, Map<String, Object> t) {
        double total = 0;
        for (Map<String, Object> s : sections(t)) {
            total += parseDouble(Data.str(s.get("marks"))) * sectionQuestions(d, t, s).size();
        }
        return total;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> sections(Map<String, Object> t) {
        Object s = t.get("sections");
        return s instanceof List ? (List<Map<String, Object>>) s : new ArrayList<>();
    }

    private static List<Map<String, Object>> questions(Data d, String seriesId) {
        return d.where("hranker_questions", "series_id", seriesId);
    }

    private static List<Map<String, Object>> sectionQuestions(Data d, Map<String, Object> t, Map<String, Object> s) {
        return filter(questions(d, Data.str(t.get("series_id"))), "sec_id", Data.str(s.get("section_id")));
    }

    private static Map<String, Object> attempt(Data d, String uid, String seriesId) {
        for (Map<String, Object> a : d.where("hranker_attempts", "series_id", seriesId)) {
            if (Data.str(a.get("user_id")).equals(uid)) {
                return a;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> answers(Map<String, Object> a) {
        Object list = a.get("answers");
        return list instanceof List ? (List<Map<String, Object>>) list : new ArrayList<>();
    }

    private static Map<String, Object> answer(Map<String, Object> a, String qid) {
        for (Map<String, Object> given : answers(a)) {
            if (Data.str(given.get("q_id")).equals(qid)) {
                return given;
            }
        }
        return null;
    }

    private static String fmt(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static int parseInt(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
