/*
 * Part of the stub server that stands in for the app's server (see StubServer). The test series:
 * a package's tests with the user's attempt state, short quizzes, previous years' papers, a test's
 * questions, saving the time left,
 * submitting and scoring an attempt, its result; live test packages, their tests, starting one and
 * its result page; and the
 * test desk's web pages (package store, one package, live test series).
 *
 * Data: series_quizzes.json (tests of a package: time in minutes, marks_per_question, negative,
 * questions with options and the 1-based answer; "short" "1" marks a short quiz), previous_papers.json
 * (files in files/uploaded/previous_year_paper/), series_attempts.json (user_id, quiz_id, status
 * "started"/"done", remaining_time in seconds, answers {question id: option}), live_test_packages.json,
 * live_tests.json (start/end yyyy-MM-dd HH:mm:ss), live_test_results.json, test_package_categories.json;
 * packages and the user's packages come from test_packages.json and user_packages.json.
 */
package stub;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TestSeriesApi {

    private static final String T = "ptspdesk/android/";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private TestSeriesApi() {
    }

    static void register(Router r, Data d) {
        r.get(T + "QuizNew/get_all_quiz/{K}/{U}/{package_id}", q -> Reply.json(packageQuizzes(d, q)));
        r.get(T + "QuizNew/get_all_short_quiz/{K}/{U}", q -> Reply.json(shortQuizzes(d, q)));
        r.get(T + "QuizNew/get_previous_year_papers/{K}/{U}", q -> Reply.json(previousPapers(d)));
        r.get(T + "QuizNew/attempt_quiz/{K}/{U}/{package_id}/{quiz_id}", q -> Reply.json(attempt(d, q)));
        r.post(T + "QuizNew/save_quiz_time/{K}/{U}", q -> Reply.json(saveTime(d, q)));
        r.post(T + "QuizNew/submit_quiz/{K}/{U}", q -> Reply.json(submit(d, q)));
        r.get(T + "QuizNew/view_result/{K}/{U}/{package_id}/{quiz_id}", q -> Reply.json(result(d, q)));
        r.get("android/Test/get_live_packages/{K}/{U}", q -> Reply.json(livePackages(d)));
        r.get("index.php/Android_test/get_live_test_details/{K}/{U}/{id}", q -> Reply.json(liveTests(d, q)));
        r.get("index.php/Android_test/insert_result_android_new/{K}/{U}/{quid}/{name}/{contact}",
                q -> Reply.json(startLiveTest(d, q)));
        r.get("index.php/Android_test/attempt/{rid}", q -> Reply.html(liveAttemptPage(d, q)));
        r.get("index.php/Android_test/view_result_android/{K}/{U}/{contact}/{name}/{rid}", q -> Reply.html(liveResultPage(d, q)));
        r.get(T + "CartNew/get_packages/{K}/{U}", q -> Reply.html(storePage(d, q)));
        r.get(T + "CartNew/test_package/{K}/{U}/{test_package_id}", q -> Reply.html(packagePage(d, q)));
        r.get("index.php/Android_test/test_series/{K}/{U}", q -> Reply.html(liveSeriesPage(d)));
    }

    // ---- a package's tests ----

    /** {"message", "data": AllTestData[]}: the active tests of a package the user holds (or a free one). */
    private static Map<String, Object> packageQuizzes(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        Map<String, Object> p = d.first("test_packages", "id", q.param("package_id"));
        if (p == null || !"1".equals(Data.str(p.get("status")))) {
            return Data.record("message", "No such package", "data", new ArrayList<>());
        }
        if (!DashboardApi.isFree(p) && !DashboardApi.hasPackage(d, uid, Data.str(p.get("id")))) {
            return Data.record("message", "Package not purchased", "data", new ArrayList<>());
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> quiz : d.where("series_quizzes", "package_id", Data.str(p.get("id")))) {
            if ("1".equals(Data.str(quiz.get("status")))) {
                out.add(quizRow(d, uid, p, quiz));
            }
        }
        return Data.record("message", "success", "data", out);
    }

    /** {"message", "data": AllTestData[]}: the short quizzes of the packages the user may use (cat_id = package). */
    private static Map<String, Object> shortQuizzes(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> quiz : d.where("series_quizzes", "short", "1")) {
            Map<String, Object> p = d.first("test_packages", "id", Data.str(quiz.get("package_id")));
            if ("1".equals(Data.str(quiz.get("status"))) && p != null
                    && (DashboardApi.isFree(p) || DashboardApi.hasPackage(d, uid, Data.str(p.get("id"))))) {
                out.add(quizRow(d, uid, p, quiz));
            }
        }
        return Data.record("message", "success", "data", out);
    }

    /** {"data": [{title, url}]}: the active papers, newest year first; url is the file in uploaded/previous_year_paper/. */
    private static Map<String, Object> previousPapers(Data d) {
        List<Map<String, Object>> papers = new ArrayList<>();
        for (Map<String, Object> paper : d.table("previous_papers")) {
            if ("1".equals(Data.str(paper.get("status")))) {
                papers.add(paper);
            }
        }
        papers.sort((a, b) -> Data.str(b.get("year")).compareTo(Data.str(a.get("year"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> paper : papers) {
            out.add(Data.record("title", Data.str(paper.get("title")) + " (" + Data.str(paper.get("year")) + ")",
                    "url", Data.str(paper.get("file"))));
        }
        return Data.record("data", out);
    }

    /** One test as AllTestData, with the user's attempt code: 1 new, 2 started, 0 done. */
    private static Map<String, Object> quizRow(Data d, String uid, Map<String, Object> p, Map<String, Object> quiz) {
        Map<String, Object> a = attemptOf(d, uid, Data.str(quiz.get("id")));
        int full = minutes(quiz) * 60;
        String code = a == null ? "1" : "done".equals(Data.str(a.get("status"))) ? "0" : "2";
        int remaining = a == null ? full : DashboardApi.parseInt(Data.str(a.get("remaining_time")));
        int count = questions(quiz).size();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", Data.str(quiz.get("id")));
        row.put("cat_id", Data.str(p.get("id")));
        row.put("name", Data.str(quiz.get("name")));
        row.put("description", Data.str(quiz.get("description")));
        row.put("time", Data.str(quiz.get("time")));
        row.put("type", "quiz");
        row.put("attempt", code);
        row.put("upid", Data.str(p.get("id")));
        row.put("markes", fmt(count * num(quiz.get("marks_per_question"))));
        row.put("noOfQuestion", String.valueOf(count));
        row.put("packagename", Data.str(p.get("name")));
        row.put("publishedDateTime", Data.str(quiz.get("published")));
        row.put("stopDateTime", Data.str(quiz.get("stop")));
        row.put("remaining_time_user", (long) remaining);
        return row;
    }

    // ---- attempting ----

    /** The test's questions (without answers) and the time left; starts the attempt when new. */
    private static Map<String, Object> attempt(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        Map<String, Object> quiz = quizFor(d, uid, q.param("package_id"), q.param("quiz_id"));
        if (quiz == null) {
            return Data.record("message", "No such test in your packages");
        }
        Map<String, Object> a = attemptOf(d, uid, Data.str(quiz.get("id")));
        if (a != null && "done".equals(Data.str(a.get("status")))) {
            return Data.record("message", "Already attempted");
        }
        if (a == null) {
            a = Data.record("id", d.nextId("series_attempts", "id"), "user_id", uid, "quiz_id", Data.str(quiz.get("id")),
                    "status", "started", "remaining_time", String.valueOf(minutes(quiz) * 60), "time_spent", "0",
                    "answers", new LinkedHashMap<String, Object>(), "submitted_on", "");
            d.table("series_attempts").add(a);
        }
        List<Object> qs = new ArrayList<>();
        for (Map<String, Object> question : questions(quiz)) {
            qs.add(Data.record("id", Data.str(question.get("id")), "question", Data.str(question.get("question")),
                    "options", question.get("options")));
        }
        return Data.record("message", "success",
                "quiz", Data.record("id", Data.str(quiz.get("id")), "name", Data.str(quiz.get("name")),
                        "time", Data.str(quiz.get("time"))),
                "remaining_time", (long) DashboardApi.parseInt(Data.str(a.get("remaining_time"))),
                "answers", a.get("answers"),
                "questions", qs);
    }

    /** Form quiz_id, remaining_time, answers: keeps an unfinished attempt's time and answers. */
    private static Map<String, Object> saveTime(Data d, Request q) {
        Map<String, String> f = q.form();
        Map<String, Object> a = attemptOf(d, Data.str(q.user().get("id")), f.getOrDefault("quiz_id", ""));
        if (a == null || "done".equals(Data.str(a.get("status")))) {
            return Data.record("message", "No test in progress");
        }
        int left = Math.max(0, DashboardApi.parseInt(f.getOrDefault("remaining_time", "0")));
        a.put("remaining_time", String.valueOf(left));
        a.put("answers", answers(f.get("answers")));
        return Data.record("message", "saved");
    }

    /** Form package_id, quiz_id, time_spent, answers ("question:option,..."): scores the attempt. */
    private static Map<String, Object> submit(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        Map<String, String> f = q.form();
        Map<String, Object> quiz = quizFor(d, uid, f.getOrDefault("package_id", ""), f.getOrDefault("quiz_id", ""));
        if (quiz == null) {
            return Data.record("message", "No such test in your packages");
        }
        Map<String, Object> a = attemptOf(d, uid, Data.str(quiz.get("id")));
        if (a != null && "done".equals(Data.str(a.get("status")))) {
            return Data.record("message", "Already attempted");
        }
        if (a == null) {
            a = Data.record("id", d.nextId("series_attempts", "id"), "user_id", uid, "quiz_id", Data.str(quiz.get("id")));
            d.table("series_attempts").add(a);
        }
        a.put("status", "done");
        a.put("remaining_time", "0");
        a.put("time_spent", String.valueOf(Math.max(0, DashboardApi.parseInt(f.getOrDefault("time_spent", "0")))));
        a.put("answers", answers(f.get("answers")));
        a.put("submitted_on", LocalDateTime.now().format(STAMP));
        return scored(quiz, a);
    }

    /** The scored attempt of a finished test, with each question's answer and explanation. */
    private static Map<String, Object> result(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        Map<String, Object> quiz = quizFor(d, uid, q.param("package_id"), q.param("quiz_id"));
        if (quiz == null) {
            return Data.record("message", "No such test in your packages");
        }
        Map<String, Object> a = attemptOf(d, uid, Data.str(quiz.get("id")));
        if (a == null || !"done".equals(Data.str(a.get("status")))) {
            return Data.record("message", "Not attempted yet");
        }
        return scored(quiz, a);
    }

    private static Map<String, Object> scored(Map<String, Object> quiz, Map<String, Object> a) {
        double per = num(quiz.get("marks_per_question"));
        double negative = num(quiz.get("negative"));
        Map<?, ?> given = a.get("answers") instanceof Map ? (Map<?, ?>) a.get("answers") : new LinkedHashMap<>();
        int correct = 0;
        int wrong = 0;
        int unanswered = 0;
        List<Object> review = new ArrayList<>();
        for (Map<String, Object> question : questions(quiz)) {
            String mine = Data.str(given.get(Data.str(question.get("id"))));
            String answer = Data.str(question.get("answer"));
            if (mine.isEmpty()) {
                unanswered++;
            } else if (mine.equals(answer)) {
                correct++;
            } else {
                wrong++;
            }
            review.add(Data.record("question", Data.str(question.get("question")), "options", question.get("options"),
                    "answer", answer, "your_answer", mine, "explanation", Data.str(question.get("explanation"))));
        }
        int total = questions(quiz).size();
        return Data.record("message", "success",
                "name", Data.str(quiz.get("name")),
                "total_marks", fmt(total * per),
                "score", fmt(correct * per - wrong * negative),
                "correct", (long) correct,
                "wrong", (long) wrong,
                "unanswered", (long) unanswered,
                "time_spent", Data.str(a.get("time_spent")),
                "questions", review);
    }

    // ---- live tests ----

    private static List<Object> livePackages(Data d) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : d.table("live_test_packages")) {
            if ("1".equals(Data.str(p.get("status")))) {
                out.add(Data.record("id", Data.str(p.get("id")), "name", Data.str(p.get("name"))));
            }
        }
        return out;
    }

    /** The package's live tests for the user: result id when taken, expired / live now from the dates. */
    private static List<Object> liveTests(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        LocalDateTime now = LocalDateTime.now();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : d.where("live_tests", "package_id", q.param("id"))) {
            LocalDateTime start = LocalDateTime.parse(Data.str(t.get("start")), STAMP);
            LocalDateTime end = LocalDateTime.parse(Data.str(t.get("end")), STAMP);
            Map<String, Object> res = null;
            for (Map<String, Object> r : d.where("live_test_results", "test_id", Data.str(t.get("id")))) {
                if (uid.equals(Data.str(r.get("user_id"))) && !Data.str(r.get("score")).isEmpty()) {
                    res = r;
                }
            }
            out.add(Data.record(
                    "result_status", res != null ? 1L : 0L,
                    "rid", res != null ? Data.str(res.get("id")) : "",
                    "expStatus", now.isAfter(end) ? "1" : "0",
                    "live", !now.isBefore(start) && !now.isAfter(end) ? "1" : "0",
                    "qid", Data.str(t.get("id")),
                    "qname", Data.str(t.get("qname")),
                    "duration", Data.str(t.get("duration")),
                    "end_date", Data.str(t.get("end")).split(" ")[0]));
        }
        return out;
    }

    /** {"data": the new result id} for a live test open now, else {"data": 0}. */
    private static Map<String, Object> startLiveTest(Data d, Request q) {
        Map<String, Object> t = d.first("live_tests", "id", q.param("quid"));
        LocalDateTime now = LocalDateTime.now();
        if (t == null || now.isBefore(LocalDateTime.parse(Data.str(t.get("start")), STAMP))
                || now.isAfter(LocalDateTime.parse(Data.str(t.get("end")), STAMP))) {
            return Data.record("data", 0L);
        }
        String rid = d.nextId("live_test_results", "id");
        d.table("live_test_results").add(Data.record("id", rid, "user_id", Data.str(q.user().get("id")),
                "test_id", Data.str(t.get("id")), "score", "", "submitted_on", ""));
        return Data.record("data", Long.parseLong(rid));
    }

    private static String liveAttemptPage(Data d, Request q) {
        Map<String, Object> r = d.first("live_test_results", "id", q.param("rid"));
        Map<String, Object> t = r == null ? null : d.first("live_tests", "id", Data.str(r.get("test_id")));
        if (t == null) {
            return "<html><body><h1>Test not found</h1></body></html>";
        }
        return "<html><body><h1>" + esc(Data.str(t.get("qname"))) + "</h1><p>" + esc(Data.str(t.get("duration")))
                + " minutes</p></body></html>";
    }

    private static String liveResultPage(Data d, Request q) {
        Map<String, Object> r = d.first("live_test_results", "id", q.param("rid"));
        if (r == null || !Data.str(q.user().get("id")).equals(Data.str(r.get("user_id")))) {
            return "<html><body><h1>Result not found</h1></body></html>";
        }
        Map<String, Object> t = d.first("live_tests", "id", Data.str(r.get("test_id")));
        return "<html><body><h1>" + esc(t == null ? "" : Data.str(t.get("qname"))) + "</h1><p>"
                + esc(q.param("name")) + ": " + esc(Data.str(r.get("score"))) + " marks</p></body></html>";
    }

    // ---- web pages ----

    /** The package store: active packages (of ?category= when given), marking those the user holds. */
    private static String storePage(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        String category = q.query.getOrDefault("category", "");
        StringBuilder html = new StringBuilder("<html><body><h1>Test packages</h1><ul>");
        for (Map<String, Object> p : d.table("test_packages")) {
            if (!"1".equals(Data.str(p.get("status")))) {
                continue;
            }
            if (!category.isEmpty() && !inCategory(d, Data.str(p.get("id")), category)) {
                continue;
            }
            boolean held = DashboardApi.hasPackage(d, uid, Data.str(p.get("id")));
            html.append("<li>").append(esc(Data.str(p.get("name")))).append(" - ")
                    .append(DashboardApi.isFree(p) ? "Free" : "Rs " + esc(Data.str(p.get("price"))))
                    .append(held ? " (purchased)" : "").append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /** One package by its test desk id: its name, description and tests. */
    private static String packagePage(Data d, Request q) {
        Map<String, Object> p = d.first("test_packages", "testbook_pkg_id", q.param("test_package_id"));
        if (p == null) {
            return "<html><body><h1>Package not found</h1></body></html>";
        }
        StringBuilder html = new StringBuilder("<html><body><h1>").append(esc(Data.str(p.get("name"))))
                .append("</h1><p>").append(esc(Data.str(p.get("description")))).append("</p><ul>");
        for (Map<String, Object> quiz : d.where("series_quizzes", "package_id", Data.str(p.get("id")))) {
            if ("1".equals(Data.str(quiz.get("status")))) {
                html.append("<li>").append(esc(Data.str(quiz.get("name")))).append("</li>");
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    private static String liveSeriesPage(Data d) {
        StringBuilder html = new StringBuilder("<html><body><h1>Live test series</h1><ul>");
        for (Map<String, Object> p : d.table("live_test_packages")) {
            if (!"1".equals(Data.str(p.get("status")))) {
                continue;
            }
            html.append("<li>").append(esc(Data.str(p.get("name")))).append(" (")
                    .append(d.where("live_tests", "package_id", Data.str(p.get("id"))).size()).append(" tests)</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    // ---- helpers ----

    /** The active test of the package, when the package holds it and the user may use the package. */
    private static Map<String, Object> quizFor(Data d, String uid, String packageId, String quizId) {
        Map<String, Object> quiz = d.first("series_quizzes", "id", quizId);
        if (quiz == null || !"1".equals(Data.str(quiz.get("status"))) || !packageId.equals(Data.str(quiz.get("package_id")))) {
            return null;
        }
        Map<String, Object> p = d.first("test_packages", "id", packageId);
        if (p == null || (!DashboardApi.isFree(p) && !DashboardApi.hasPackage(d, uid, packageId))) {
            return null;
        }
        return quiz;
    }

    private static Map<String, Object> attemptOf(Data d, String uid, String quizId) {
        for (Map<String, Object> a : d.where("series_attempts", "user_id", uid)) {
            if (quizId.equals(Data.str(a.get("quiz_id")))) {
                return a;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> questions(Map<String, Object> quiz) {
        Object qs = quiz.get("questions");
        return qs instanceof List ? (List<Map<String, Object>>) qs : new ArrayList<>();
    }

    /** "1:2,3:4" (question id : chosen option, 1-based) as a map; blank options are left out. */
    private static Map<String, Object> answers(String raw) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split(",")) {
            String[] kv = pair.split(":");
            if (kv.length == 2 && !kv[0].trim().isEmpty() && !kv[1].trim().isEmpty()) {
                map.put(kv[0].trim(), kv[1].trim());
            }
        }
        return map;
    }

    private static boolean inCategory(Data d, String pkgId, String category) {
        for (Map<String, Object> pc : d.where("test_package_categories", "pkg_id", pkgId)) {
            if (category.equals(Data.str(pc.get("category_id")))) {
                return true;
            }
        }
        return false;
    }

    private static int minutes(Map<String, Object> quiz) {
        return DashboardApi.parseInt(Data.str(quiz.get("time")));
    }

    private static double num(Object v) {
        try {
            return Double.parseDouble(Data.str(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 12.0 -> "12", 4.5 -> "4.5". */
    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
