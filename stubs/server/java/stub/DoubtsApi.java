/*
 * Part of the stub server that stands in for the app's server (see StubServer). Doubts: the
 * subjects a doubt is asked in, everyone's doubts and the user's own (by subject, "0" = all), one
 * doubt, its replies, asking a doubt (text, image, voice note or both in one multipart request)
 * and replying (text, optionally an image). Files sent with a doubt or a reply are kept with the
 * data in memory and served under the folders the app loads them from; other files of those
 * folders come from <data>/files/uploaded/... as FilesApi serves them.
 *
 * Data: doubt_subjects.json (id, subject_name, status), doubts.json (id, user_id, subject_id,
 * question, image_name, voice_note, evaluated, eval_image, eval_comment, comment_status,
 * created_on "yyyy-MM-dd HH:mm:ss"), doubt_replies.json (id, doubt_id, user_id, reply,
 * reply_image, created_on). The replier's name is the user's name.
 */
package stub;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DoubtsApi {

    private static final String A = "android/";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** JSON keys of a doubt (Datum, SingleDoubtData). */
    private static final List<String> DOUBT_KEYS = Arrays.asList("id", "user_id", "subject_id", "question",
            "image_name", "voice_note", "evaluated", "eval_image", "eval_comment", "comment_status", "created_on");

    private DoubtsApi() {
    }

    static void register(Router r, Data d) {
        r.get(A + "Doubts/subject_list_free/{K}/{U}", q -> Reply.json(Data.record("data", subjects(d))));
        r.get(A + "Doubts/doubt_list_all/{K}/{U}/{subject_id}", q -> Reply.json(Data.record("data", doubts(d, q, false))));
        r.get(A + "Doubts/doubt_list_user/{K}/{U}/{subject_id}", q -> Reply.json(Data.record("data", doubts(d, q, true))));
        r.get(A + "Doubts/single_doubt_user/{K}/{U}/{id}", q -> Reply.json(Data.record("data", single(d, q))));
        r.get(A + "Doubts/get_reply/{K}/{U}/{id}", q -> Reply.json(replies(d, q)));
        r.post(A + "Doubts/upload_doubt_question/{K}/{U}/{subject_id}", q -> Reply.json(ask(d, q)));
        r.post(A + "Doubts/upload_doubt_image/{K}/{U}/{subject_id}", q -> Reply.json(ask(d, q)));
        r.post(A + "Doubts/upload_doubt_Audio/{K}/{U}/{subject_id}", q -> Reply.json(ask(d, q)));
        r.post(A + "Doubts/upload_doubt_multiple_file_single_req/{K}/{U}/{subject_id}", q -> Reply.json(ask(d, q)));
        r.post(A + "Doubts/upload_doubt_reply/{K}/{U}", q -> Reply.json(reply(d, q)));
        r.get("uploaded/question/voice_note/{name}", q -> file(d, "question/voice_note", q.param("name")));
        r.get("uploaded/question/{name}", q -> file(d, "question", q.param("name")));
        r.get("uploaded/student/{name}", q -> file(d, "student", q.param("name")));
    }

    private static List<Object> subjects(Data d) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : d.where("doubt_subjects", "status", "1")) {
            out.add(Data.record("id", Data.str(s.get("id")), "subject_name", Data.str(s.get("subject_name"))));
        }
        return out;
    }

    /** Doubts of the path's subject ("0" or "" = every subject), newest first; mine = the user's own. */
    private static List<Object> doubts(Data d, Request q, boolean mine) {
        String subject = q.param("subject_id");
        String uid = Data.str(q.user().get("id"));
        List<Map<String, Object>> rows = new ArrayList<>(d.table("doubts"));
        rows.sort((a, b) -> Data.str(b.get("created_on")).compareTo(Data.str(a.get("created_on"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (mine && !uid.equals(Data.str(row.get("user_id")))) {
                continue;
            }
            if (!subject.isEmpty() && !subject.equals("0") && !subject.equals(Data.str(row.get("subject_id")))) {
                continue;
            }
            Map<String, Object> view = project(row, DOUBT_KEYS);
            view.put("no_of_reply", String.valueOf(d.where("doubt_replies", "doubt_id", Data.str(row.get("id"))).size()));
            out.add(view);
        }
        return out;
    }

    private static List<Object> single(Data d, Request q) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> row = d.first("doubts", "id", q.param("id"));
        if (row != null) {
            out.add(project(row, DOUBT_KEYS));
        }
        return out;
    }

    /** The doubt's replies, oldest first, as ReplyData. */
    private static Map<String, Object> replies(Data d, Request q) {
        List<Map<String, Object>> rows = new ArrayList<>(d.where("doubt_replies", "doubt_id", q.param("id")));
        rows.sort((a, b) -> Data.str(a.get("created_on")).compareTo(Data.str(b.get("created_on"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> user = d.first("users", "id", Data.str(row.get("user_id")));
            out.add(Data.record("id", Data.str(row.get("id")), "reply", Data.str(row.get("reply")),
                    "replyImage", Data.str(row.get("reply_image")),
                    "studentName", user == null ? "Support Team" : Data.str(user.get("name")),
                    "created_on", Data.str(row.get("created_on"))));
        }
        return Data.record("message", "", "data", out);
    }

    /** A new doubt of the user in the path's subject, with the files the request carries. */
    private static Map<String, Object> ask(Data d, Request q) {
        String subject = q.param("subject_id");
        Map<String, Object> offered = d.first("doubt_subjects", "id", subject);
        if (offered == null || !"1".equals(Data.str(offered.get("status")))) {
            return Data.record("response", "0", "msg", "Please select a valid subject");
        }
        Map<String, Part> parts = multipart(q);
        String question = parts.containsKey("question") ? parts.get("question").text() : "";
        if (question.trim().isEmpty() && !sent(parts.get("image")) && !sent(parts.get("voice_note"))) {
            return Data.record("response", "0", "msg", "Please write your doubt");
        }
        String id = d.nextId("doubts", "id");
        String image = keep(d, "question", "doubt_" + id + "_", parts.get("image"));
        String voice = keep(d, "question/voice_note", "voice_" + id + "_", parts.get("voice_note"));
        d.table("doubts").add(Data.record("id", id, "user_id", Data.str(q.user().get("id")), "subject_id", subject,
                "question", question, "image_name", image, "voice_note", voice, "evaluated", "0", "eval_image", "",
                "eval_comment", "", "comment_status", "0", "created_on", LocalDateTime.now().format(STAMP)));
        return Data.record("response", "1", "msg", "Doubt submitted successfully");
    }

    /** A reply of the user to the doubt named by the doubt_id part, with its image if sent. */
    private static Map<String, Object> reply(Data d, Request q) {
        Map<String, Part> parts = multipart(q);
        String doubtId = parts.containsKey("doubt_id") ? parts.get("doubt_id").text() : "";
        String text = parts.containsKey("reply") ? parts.get("reply").text() : "";
        if (d.first("doubts", "id", doubtId) == null) {
            return Data.record("response", "0", "msg", "Doubt not found");
        }
        if (text.trim().isEmpty()) {
            return Data.record("response", "0", "msg", "Please enter comment");
        }
        String id = d.nextId("doubt_replies", "id");
        String image = keep(d, "student", "reply_" + id + "_", parts.get("image"));
        d.table("doubt_replies").add(Data.record("id", id, "doubt_id", doubtId, "user_id", Data.str(q.user().get("id")),
                "reply", text, "reply_image", image, "created_on", LocalDateTime.now().format(STAMP)));
        return Data.record("response", "1", "msg", "Comment added successfully");
    }

    // ---- files ----

    /** Stores a sent file under folder (in memory, with the data); its new name, or "" when none was sent. */
    private static String keep(Data d, String folder, String prefix, Part part) {
        if (!sent(part)) {
            return "";
        }
        String name = prefix + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        d.table("doubt_files").add(Data.record("folder", folder, "name", name, "type", part.type, "body", part.body));
        return name;
    }

    private static boolean sent(Part part) {
        return part != null && part.filename != null && part.body.length > 0;
    }

    private static Reply file(Data d, String folder, String name) throws Exception {
        for (Map<String, Object> f : d.where("doubt_files", "name", name)) {
            if (folder.equals(f.get("folder"))) {
                return new Reply(200, Data.str(f.get("type")), (byte[]) f.get("body"));
            }
        }
        Path base = d.dir().resolve("files").resolve("uploaded").normalize();
        Path file = base.resolve(folder).resolve(name).normalize();
        if (!file.startsWith(base) || !Files.isRegularFile(file)) {
            return Reply.error(404, "Not found");
        }
        String type = Files.probeContentType(file);
        return new Reply(200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }

    // ---- multipart/form-data ----

    /** One part of a multipart body. */
    private static final class Part {
        String filename;
        String type = "application/octet-stream";
        byte[] body = new byte[0];

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data body by their names. */
    private static Map<String, Part> multipart(Request q) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = q.header("content-type");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = q.body;
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            int end = next - 2; // the CRLF before the boundary
            part.body = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, end));
            if (name != null) {
                parts.put(name, part);
            }
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, Object> project(Map<String, Object> row, List<String> keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, Data.str(row.get(k)));
        }
        return out;
    }
}
