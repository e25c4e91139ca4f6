/*
 * Part of the stub server that stands in for the app's server (see StubServer). Library and free
 * content: the free PDF bank (MediaCenter: category, subject, topic, sub-topic, content list),
 * previous-year papers, strategy videos and PDFs, syllabus, bookmarked questions (a category list
 * and an HTML page), quote and word of the day, current affairs, job notifications and the exam
 * information pages.
 *
 * Data: media_categories.json, media_subjects.json (category_id), media_topics.json (subject_id),
 * media_subtopics.json (topic_id), media_content.json (subject_id, topic_id, sub_topic_id, type
 * "1" video / "2" PDF, url), previous_year_papers.json (papers: title + file), strategy.json
 * (type "2" video with a YouTube id / "1" PDF), syllabus.json, bookmark_categories.json,
 * bookmarks.json (user_id, category_id, question, options, answer), quotes.json, words.json
 * (created_date yyyy-MM-dd; later dates are not shown yet), current_affairs.json,
 * job_categories.json, job_notifications.json (category_id) and exam_pages.json (slug, title,
 * paragraphs). "status" "1" marks a record as shown.
 */
package stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class LibraryApi {

    private static final String A = "android/";
    private static final String T = "ptspdesk/android/";

    private LibraryApi() {
    }

    static void register(Router r, Data d) {
        r.get(A + "MediaCenter/get_category/{K}/{U}", q -> Reply.json(Data.record("CategoryNames", categories(d))));
        r.get(A + "MediaCenter/get_subjects/{K}/{U}/{category_id}", q -> Reply.json(Data.record("SubjectNames",
                rows(d, "media_subjects", "category_id", q.param("category_id"), "id", "subject_name"))));
        r.get(A + "MediaCenter/get_topics/{subject_id}/{K}/{U}", q -> Reply.json(Data.record("TopicNames",
                rows(d, "media_topics", "subject_id", q.param("subject_id"), "id", "name"))));
        r.get(A + "MediaCenter/get_sub_topics/{K}/{U}/{subject_id}/{topic_id}", q -> Reply.json(Data.record("SubTopicNames",
                subTopics(d, q.param("subject_id"), q.param("topic_id")))));
        r.get(A + "MediaCenter/get_free_content_list/{K}/{U}/{subject_id}/{topic_id}/{sub_topic_id}/{type}",
                q -> Reply.json(freeContent(d, q)));
        r.get(A + "Library/get_previous_year_paper/{K}/{U}", q -> Reply.json(Data.record("data",
                rows(d, "previous_year_papers", "status", "1", "id", "title"))));
        r.get(A + "Library/get_previous_year_paper_2/{K}/{U}/{pyp_id}", q -> Reply.json(Data.record("data", papers(d, q))));
        r.get(A + "Library/get_strategy_video/{K}/{U}", q -> Reply.json(typed(d, "strategy", "2")));
        r.get(A + "Library/get_strategy_pdf/{K}/{U}", q -> Reply.json(typed(d, "strategy", "1")));
        r.get(A + "Library/get_syllabus/{K}/{U}", q -> Reply.json(typed(d, "syllabus", null)));
        r.get(T + "Bookmark/get_bookmark_question_category/{K}/{U}", q -> Reply.json(Data.record("category", bookmarkCategories(d, q))));
        r.get(T + "Bookmark/get_bookmark_question/{K}/{U}/{category_id}", q -> Reply.html(bookmarkPage(d, q)));
        r.get(A + "Dashboard/get_quote_of_the_day/{K}/{U}", q -> Reply.json(ofTheDay(d, "quotes")));
        r.get(A + "Dashboard/get_word_of_the_day/{K}/{U}", q -> Reply.json(ofTheDay(d, "words")));
        r.get(A + "CurrentAffair/get_current_affairs/{K}/{U}", q -> Reply.json(currentAffairs(d, q)));
        r.get(A + "JobNotification/get_job_category/{K}/{U}", q -> Reply.json(rows(d, "job_categories", "status", "1", "id", "name")));
        r.get(A + "JobNotification/get_job_notification/{K}/{U}/{category_id}", q -> Reply.json(jobNotifications(d, q)));
        for (String page : new String[]{"exam-eligibility", "syllabus", "exam-pattern", "exam-dates", "question-paper"}) {
            r.get(page, q -> examPage(d, page));
        }
    }

    /** The listed fields (under the same names) of the rows whose field equals value, status "1" or unset. */
    private static List<Object> rows(Data d, String table, String field, String value, String... keys) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : d.where(table, field, value)) {
            if (!shown(row)) {
                continue;
            }
            Map<String, Object> v = Data.record();
            for (String k : keys) {
                v.put(k, Data.str(row.get(k)));
            }
            out.add(v);
        }
        return out;
    }

    private static boolean shown(Map<String, Object> row) {
        return !row.containsKey("status") || "1".equals(Data.str(row.get("status")));
    }

    // ---- free PDF bank ----

    private static List<Object> categories(Data d) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : d.table("media_categories")) {
            if (shown(c)) {
                out.add(Data.record("id", Data.str(c.get("id")), "tag_name", Data.str(c.get("name"))));
            }
        }
        return out;
    }

    /** The topic's sub-topics; the subject must be the topic's own. */
    private static List<Object> subTopics(Data d, String subjectId, String topicId) {
        Map<String, Object> topic = d.first("media_topics", "id", topicId);
        if (topic == null || !subjectId.equals(Data.str(topic.get("subject_id")))) {
            return new ArrayList<>();
        }
        return rows(d, "media_subtopics", "topic_id", topicId, "id", "name");
    }

    /** MediaCenterListData rows {title, type, url} of the sub-topic, of the asked type. */
    private static List<Object> freeContent(Data d, Request q) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : d.where("media_content", "sub_topic_id", q.param("sub_topic_id"))) {
            if (shown(c) && q.param("subject_id").equals(Data.str(c.get("subject_id")))
                    && q.param("topic_id").equals(Data.str(c.get("topic_id")))
                    && q.param("type").equals(Data.str(c.get("type")))) {
                out.add(Data.record("title", Data.str(c.get("title")), "type", Data.str(c.get("type")),
                        "url", Data.str(c.get("url"))));
            }
        }
        return out;
    }

    // ---- papers, strategy, syllabus ----

    @SuppressWarnings("unchecked")
    private static List<Object> papers(Data d, Request q) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> pyp = d.first("previous_year_papers", "id", q.param("pyp_id"));
        if (pyp == null || !shown(pyp) || !(pyp.get("papers") instanceof List)) {
            return out;
        }
        for (Object p : (List<Object>) pyp.get("papers")) {
            Map<String, Object> paper = (Map<String, Object>) p;
            out.add(Data.record("title", Data.str(paper.get("title")), "url", Data.str(paper.get("file"))));
        }
        return out;
    }

    /** {title, type, fileName} rows of the table, of one type (null: every type). */
    private static List<Object> typed(Data d, String table, String type) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : d.table(table)) {
            if (shown(row) && (type == null || type.equals(Data.str(row.get("type"))))) {
                out.add(Data.record("title", Data.str(row.get("title")), "type", Data.str(row.get("type")),
                        "fileName", Data.str(row.get("file"))));
            }
        }
        return out;
    }

    // ---- bookmarks ----

    /** The categories the user has bookmarked questions in, in the categories' order. */
    private static List<Object> bookmarkCategories(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : d.table("bookmark_categories")) {
            String id = Data.str(c.get("id"));
            for (Map<String, Object> b : d.where("bookmarks", "user_id", uid)) {
                if (id.equals(Data.str(b.get("category_id")))) {
                    out.add(Data.record("id", id, "name", Data.str(c.get("name"))));
                    break;
                }
            }
        }
        return out;
    }

    /** The user's bookmarked questions of the category (every category when it is not one). */
    @SuppressWarnings("unchecked")
    private static String bookmarkPage(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        String category = q.param("category_id");
        boolean all = d.first("bookmark_categories", "id", category) == null;
        StringBuilder html = new StringBuilder("<html><body><h3>Bookmarked questions</h3>");
        int n = 0;
        for (Map<String, Object> b : d.where("bookmarks", "user_id", uid)) {
            if (!all && !category.equals(Data.str(b.get("category_id")))) {
                continue;
            }
            n++;
            html.append("<div class=\"question\"><p><b>Q").append(n).append(".</b> ")
                    .append(esc(Data.str(b.get("question")))).append("</p><ol type=\"a\">");
            if (b.get("options") instanceof List) {
                for (Object o : (List<Object>) b.get("options")) {
                    html.append("<li>").append(esc(Data.str(o))).append("</li>");
                }
            }
            html.append("</ol><p>Answer: ").append(esc(Data.str(b.get("answer")))).append("</p></div>");
        }
        if (n == 0) {
            html.append("<p>No bookmarked questions.</p>");
        }
        return html.append("</body></html>").toString();
    }

    // ---- quote / word of the day, current affairs, job notifications ----

    /** Rows up to today, newest first: {tittle, description, created_date}. */
    private static List<Object> ofTheDay(Data d, String table) {
        String today = LocalDate.now().toString();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : d.table(table)) {
            if (shown(row) && Data.str(row.get("created_date")).compareTo(today) <= 0) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> Data.str(row.get("created_date"))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            out.add(Data.record("tittle", Data.str(row.get("title")), "description", Data.str(row.get("description")),
                    "created_date", Data.str(row.get("created_date"))));
        }
        return out;
    }

    /** Newest first; image is a full URL on this server's upload folder. */
    private static List<Object> currentAffairs(Data d, Request q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : d.table("current_affairs")) {
            if (shown(row)) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> Data.str(row.get("date"))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            out.add(Data.record("title", Data.str(row.get("title")), "trail_text", Data.str(row.get("trail_text")),
                    "section", Data.str(row.get("section")), "date", Data.str(row.get("date")),
                    "image", upload(q, "current_affairs", Data.str(row.get("image"))), "link", Data.str(row.get("link"))));
        }
        return out;
    }

    /** Category "0" lists every category. */
    private static List<Object> jobNotifications(Data d, Request q) {
        String category = q.param("category_id");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : d.table("job_notifications")) {
            if (shown(row) && ("0".equals(category) || category.equals(Data.str(row.get("category_id"))))) {
                out.add(Data.record("id", Data.str(row.get("id")), "title", Data.str(row.get("title")),
                        "subject_name", Data.str(row.get("subject_name")), "source_link", Data.str(row.get("source_link")),
                        "image", upload(q, "job_notifications", Data.str(row.get("image")))));
            }
        }
        return out;
    }

    private static String upload(Request q, String folder, String file) {
        String host = q.header("host");
        return file.isEmpty() || host.isEmpty() ? file : "http://" + host + "/uploaded/" + folder + "/" + file;
    }

    // ---- exam information pages ----

    @SuppressWarnings("unchecked")
    private static Reply examPage(Data d, String slug) {
        Map<String, Object> page = d.first("exam_pages", "slug", slug);
        if (page == null) {
            return Reply.error(404, "Not found");
        }
        StringBuilder html = new StringBuilder("<html><head><title>").append(esc(Data.str(page.get("title"))))
                .append("</title></head><body><h2>").append(esc(Data.str(page.get("title")))).append("</h2>");
        if (page.get("paragraphs") instanceof List) {
            for (Object p : (List<Object>) page.get("paragraphs")) {
                html.append("<p>").append(esc(Data.str(p))).append("</p>");
            }
        }
        return Reply.html(html.append("</body></html>").toString());
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
