/*
 * Part of the stub server that stands in for the app's server (see StubServer). A batch's
 * content: its subjects and topics, a topic's classes, notes and quizzes, the instructions of a
 * subject, the single-video call (the stream address AES-encrypted, with a validation id), a
 * quiz's questions and the scoring of an attempt, and the encrypted copy of a
 * class that the download service saves.
 *
 * Data (content_*.json): subjects.json (id, batch_id, subject_name), topics.json (topic_id, subject_id,
 * topic_name), contents.json (one class or note: id, batch_id, subject_id, topic_id, type
 * "video" | "pdf", title, video_id (a YouTube id for YouTube classes), file (the note's PDF or the
 * class's MP4), stream and stream_720 (the class's HLS playlists), file_enc (the name of the
 * encrypted download copy of the MP4), pdf1/pdf2 with names, quiz_id, created_on), quizzes.json (id, batch_id, subject_id, topic_id, name, marks, time,
 * questions [{id, question, options [..], answer (1-based)}]), instructions.json (batch_id,
 * subject_id ("0" = the whole batch), description), quiz_attempts (in memory), and enrolments.json and
 * batches.json of DashboardApi. Media lie in files/videostorage/stream/, notes in
 * files/uploaded/content_data/ (served by FilesApi).
 */
package stub;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ContentApi {

    private static final String A = "android/";

    private ContentApi() {
    }

    static void register(Router r, Data d, Crypto c) {
        r.get(A + "Dashboard/course_subject/{K}/{U}/{course_id}/{batch_id}", q -> Reply.json(subjects(d, q)));
        r.get(A + "Dashboard/get_course_details_topics/{K}/{U}/{course_id}/{batch_id}/{sub_batch_id}/{subject_id}",
                q -> Reply.json(topics(d, q.param("subject_id"))));
        r.get(A + "Dashboard/course_details_video/{K}/{U}/{course_id}/{batch_id}/{sub_batch_id}/{subject_id}/{topic_id}",
                q -> Reply.json(contents(d, q, "video")));
        r.get(A + "Dashboard/course_details_pdf/{K}/{U}/{course_id}/{batch_id}/{sub_batch_id}/{subject_id}/{topic_id}",
                q -> Reply.json(contents(d, q, "pdf")));
        r.get(A + "LiveTest/course_details_quiz/{K}/{U}/{course_id}/{batch_id}/{sub_batch_id}/{subject_id}/{topic_id}",
                q -> Reply.json(quizzes(d, q)));
        r.get(A + "user/get_content_instructon_details/{K}/{U}/{course_id}/{batch_id}/{subject_id}",
                q -> Reply.json(instructions(d, q)));
        // the code is Base64 placed raw in the path, so it may hold '/'
        r.get(A + "Dashboardnew/course_details_video_single/{K}/{U}/{course_id}/{batch_id}/{video_id}/*",
                q -> Reply.json(singleVideo(d, c, q)));
        r.get(A + "LiveTest/attempt_quiz/{K}/{U}/{quiz_id}", q -> Reply.json(quizQuestions(d, q)));
        r.post(A + "LiveTest/submit_quiz/{K}/{U}/{quiz_id}", q -> Reply.json(score(d, q)));
        r.get("videostorage/kd_file_upd/{file}", q -> encryptedCopy(d, c, q.param("file")));
        // a note's file under its server name (the notes rows check it before a download)
        r.get("file_upd/{file}", q -> note(d, q.param("file")));
    }

    /** The batch's subjects with their topic, note and class counts. */
    private static Map<String, Object> subjects(Data d, Request q) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : d.where("content_subjects", "batch_id", q.param("batch_id"))) {
            String id = Data.str(s.get("id"));
            out.add(Data.record("id", id, "subject_name", Data.str(s.get("subject_name")),
                    "total_topics", String.valueOf(topics(d, id).size()),
                    "total_pdf", String.valueOf(count(d, id, "", "pdf")),
                    "video_count", String.valueOf(count(d, id, "", "video"))));
        }
        return Data.record("subjects", out);
    }

    private static List<Object> topics(Data d, String subjectId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : d.where("content_topics", "subject_id", subjectId)) {
            String id = Data.str(t.get("topic_id"));
            out.add(Data.record("topic_id", id, "topic_name", Data.str(t.get("topic_name")),
                    "total_pdf", String.valueOf(count(d, subjectId, id, "pdf")),
                    "video_count", String.valueOf(count(d, subjectId, id, "video"))));
        }
        return out;
    }

    private static int count(Data d, String subjectId, String topicId, String type) {
        int n = 0;
        for (Map<String, Object> c : d.where("content_items", "subject_id", subjectId)) {
            if (type.equals(Data.str(c.get("type"))) && (topicId.isEmpty() || topicId.equals(Data.str(c.get("topic_id"))))) {
                n++;
            }
        }
        return n;
    }

    /** Subject or topic "0" stands for all of them. */
    private static boolean inScope(Map<String, Object> row, Request q) {
        String subject = q.param("subject_id");
        String topic = q.param("topic_id");
        return q.param("batch_id").equals(Data.str(row.get("batch_id")))
                && (subject.equals("0") || subject.equals(Data.str(row.get("subject_id"))))
                && (topic.equals("0") || topic.equals(Data.str(row.get("topic_id"))));
    }

    /** The topic's classes or notes as CartPackageData. */
    private static List<Object> contents(Data d, Request q, String type) {
        Map<String, Object> batch = d.first("batches", "batch_id", q.param("batch_id"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : d.table("content_items")) {
            if (!type.equals(Data.str(c.get("type"))) || !inScope(c, q)) {
                continue;
            }
            Map<String, Object> subject = d.first("content_subjects", "id", Data.str(c.get("subject_id")));
            out.add(Data.record("id", Data.str(c.get("id")),
                    "videoId", type.equals("video") ? Data.str(c.get("video_id")) : "",
                    "batch_id", Data.str(c.get("batch_id")),
                    "batch_name", batch == null ? "" : Data.str(batch.get("batch_name")),
                    "course_id", q.param("course_id"),
                    "course_name", batch == null ? "" : Data.str(batch.get("course_name")),
                    "subject_name", subject == null ? "" : Data.str(subject.get("subject_name")),
                    "contentTitle", Data.str(c.get("title")),
                    "contentType", type,
                    "created_on", Data.str(c.get("created_on")),
                    "fileName", Data.str(c.get("file")),
                    "fileNameEnc", Data.str(c.get("file_enc")),
                    "pdf1", Data.str(c.get("pdf1")), "pdf1Name", Data.str(c.get("pdf1_name")),
                    "pdf2", Data.str(c.get("pdf2")), "pdf2Name", Data.str(c.get("pdf2_name")),
                    "quiz_id", Data.str(c.get("quiz_id"))));
        }
        return out;
    }

    /** The topic's quizzes as CourseDetailQuizData. */
    private static List<Object> quizzes(Data d, Request q) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> z : d.table("content_quizzes")) {
            if (inScope(z, q)) {
                out.add(Data.record("id", Data.str(z.get("id")), "name", Data.str(z.get("name")),
                        "noOfQuestion", String.valueOf(questions(z).size()),
                        "marks", Data.str(z.get("marks")), "time", Data.str(z.get("time"))));
            }
        }
        return out;
    }

    /** InstructionModel: the subject's instructions, else the batch's (subject "0"). */
    private static Map<String, Object> instructions(Data d, Request q) {
        Map<String, Object> batch = d.first("batches", "batch_id", q.param("batch_id"));
        Map<String, Object> subject = d.first("content_subjects", "id", q.param("subject_id"));
        List<Object> out = new ArrayList<>();
        for (String subjectId : new String[]{q.param("subject_id"), "0"}) {
            for (Map<String, Object> i : d.where("content_instructions", "batch_id", q.param("batch_id"))) {
                if (out.isEmpty() && subjectId.equals(Data.str(i.get("subject_id")))) {
                    out.add(Data.record("batch_name", batch == null ? "" : Data.str(batch.get("batch_name")),
                            "subject_name", subject == null ? "" : Data.str(subject.get("subject_name")),
                            "description", Data.str(i.get("description"))));
                }
            }
        }
        return Data.record("response", out.isEmpty() ? 0 : 1, "data", out);
    }

    /**
     * The HLS stream addresses of one class (host/path without the scheme, AES-encrypted), for a user
     * whose enrolment in the batch runs today. The reply carries the request's code (decrypted)
     * and valid_id = SHA(code||response||message|||||key).
     */
    private static Map<String, Object> singleVideo(Data d, Crypto c, Request q) {
        String code = c.decrypt(q.param("*"));
        if (code == null || !code.matches("\\d{5}")) {
            return validated(c, "", "0", "Invalid request", "", "");
        }
        Map<String, Object> video = d.first("content_items", "id", q.param("video_id"));
        if (video == null || !"video".equals(Data.str(video.get("type")))
                || !q.param("batch_id").equals(Data.str(video.get("batch_id")))) {
            return validated(c, code, "0", "Video not found", "", "");
        }
        if (!enrolled(d, Data.str(q.user().get("id")), q.param("batch_id"))) {
            return validated(c, code, "0", "Your subscription of this batch has ended", "", "");
        }
        String host = q.headers.getOrDefault("host", "127.0.0.1");
        String stream = Data.str(video.get("stream"));
        String stream720 = Data.str(video.get("stream_720"));
        return validated(c, code, "1", "Success",
                stream.isEmpty() ? "" : c.encrypt(host + "/videostorage/stream/" + stream),
                stream720.isEmpty() ? "" : c.encrypt(host + "/videostorage/stream/" + stream720));
    }

    private static Map<String, Object> validated(Crypto c, String code, String response, String message,
                                                 String v360, String v720) {
        return Data.record("code", code, "response", Integer.parseInt(response), "message", message,
                "valid_id", c.validId(code, response, message), "video_id_360", v360, "video_id_720", v720);
    }

    static boolean enrolled(Data d, String uid, String batchId) {
        for (Map<String, Object> e : d.where("enrolments", "user_id", uid)) {
            if (batchId.equals(Data.str(e.get("batch_id")))
                    && !LocalDate.parse(Data.str(e.get("end_date"))).isBefore(LocalDate.now())) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> questions(Map<String, Object> quiz) {
        Object list = quiz.get("questions");
        List<Map<String, Object>> out = new ArrayList<>();
        if (list instanceof List) {
            for (Object x : (List<Object>) list) {
                out.add((Map<String, Object>) x);
            }
        }
        return out;
    }

    /** The quiz's questions without their answers. */
    private static Map<String, Object> quizQuestions(Data d, Request q) {
        Map<String, Object> quiz = d.first("content_quizzes", "id", q.param("quiz_id"));
        if (quiz == null) {
            return Data.record("response", 0, "message", "Quiz not found");
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : questions(quiz)) {
            out.add(Data.record("id", Data.str(x.get("id")), "question", Data.str(x.get("question")),
                    "options", x.get("options")));
        }
        return Data.record("response", 1, "name", Data.str(quiz.get("name")), "time", Data.str(quiz.get("time")),
                "marks", Data.str(quiz.get("marks")), "questions", out);
    }

    /**
     * Form or JSON body {answers: "questionId:option,..."} (1-based options; a question left out
     * is unanswered). Each right answer earns marks / questions; the attempt is kept in
     * quiz_attempts.
     */
    private static Map<String, Object> score(Data d, Request q) {
        Map<String, Object> quiz = d.first("content_quizzes", "id", q.param("quiz_id"));
        if (quiz == null) {
            return Data.record("response", 0, "message", "Quiz not found");
        }
        String answers = q.query.containsKey("answers") ? q.query.get("answers") : q.field("answers");
        if (answers.isEmpty()) {
            answers = Data.str(Request.decodeForm(q.bodyText()).get("answers"));
        }
        Map<String, String> given = new java.util.HashMap<>();
        for (String pair : answers.split(",")) {
            String[] kv = pair.split(":");
            if (kv.length == 2) {
                given.put(kv[0].trim(), kv[1].trim());
            }
        }
        List<Map<String, Object>> list = questions(quiz);
        int right = 0;
        int wrong = 0;
        for (Map<String, Object> x : list) {
            String answer = given.get(Data.str(x.get("id")));
            if (answer == null) {
                continue;
            }
            if (answer.equals(Data.str(x.get("answer")))) {
                right++;
            } else {
                wrong++;
            }
        }
        double marks = Double.parseDouble(Data.str(quiz.get("marks")));
        String score = Data.str(list.isEmpty() ? 0.0 : Math.round(marks * right * 100.0 / list.size()) / 100.0);
        d.table("content_quiz_attempts").add(Data.record("user_id", Data.str(q.user().get("id")),
                "quiz_id", q.param("quiz_id"), "answers", answers, "score", score));
        return Data.record("response", 1, "message", "Quiz submitted", "total_questions", list.size(),
                "correct", right, "wrong", wrong, "unanswered", list.size() - right - wrong,
                "score", score, "marks", Data.str(quiz.get("marks")));
    }

    private static Reply note(Data d, String name) throws Exception {
        Map<String, Object> note = d.first("content_items", "file_enc", name);
        Path file = d.dir().resolve("files/uploaded/content_data").resolve(Data.str(note == null ? "" : note.get("file")));
        if (note == null || !"pdf".equals(Data.str(note.get("type"))) || !Files.isRegularFile(file)) {
            return Reply.error(404, "Not found");
        }
        return new Reply(200, "application/pdf", Files.readAllBytes(file));
    }

    /**
     * The download copy of a class: its stream file, AES-encrypted as the app keeps it on the
     * device (the same key and IV as the protocol's values).
     */
    private static Reply encryptedCopy(Data d, Crypto c, String name) throws Exception {
        Map<String, Object> video = d.first("content_items", "file_enc", name);
        if (video == null || name.isEmpty()) {
            return Reply.error(404, "Not found");
        }
        Path file = d.dir().resolve("files/videostorage/stream").resolve(Data.str(video.get("file"))).normalize();
        if (!Files.isRegularFile(file)) {
            return Reply.error(404, "Not found");
        }
        return new Reply(200, "application/octet-stream", c.encryptBytes(Files.readAllBytes(file)));
    }
}
