/*
 * Part of the stub server that stands in for the app's server (see StubServer). The pages of a
 * live class that the app's WebViews show: the player page (LiveClasses/play_video_live_new and its
 * full-screen form), the class's doubts chat (show_only_doubts and its full-screen form), the black
 * page shown while a second display is attached, and the chat's send form.
 *
 * Data: live_classes.json (status "1" = live now; vimeo_id / youtube_id pick the embedded player)
 * and live_chats.json (live_class_id, sender_id, sender_name, message, voice_note, created_time;
 * sender_id "0" is the teacher). Each page sets the cookie live_session (the session key), and
 * the chat's form posts to LiveClasses/send_doubt/{live_id} with only that cookie to name the user,
 * as a web page does: the app's java.net requests and its WebViews share the cookie through
 * WebkitCookieManagerProxy.
 */
package stub;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class LiveClassesApi {

    private static final String A = "android/LiveClasses/";
    private static final String COOKIE = "live_session";

    private LiveClassesApi() {
    }

    static void register(Router r, Data d) {
        r.get(A + "play_video_live_new/{K}/{U}/{live_id}", q -> page(d, q, true, false));
        r.get(A + "play_video_live_full_screen_new/{K}/{U}/{live_id}", q -> page(d, q, true, true));
        r.get(A + "show_only_doubts/{K}/{U}/{live_id}", q -> page(d, q, false, false));
        r.get(A + "show_only_doubts_fullscreen/{K}/{U}/{live_id}", q -> page(d, q, false, true));
        r.get(A + "play_video_black/", q -> Reply.html("<html><body style=\"background:#000\"></body></html>"));
        r.post(A + "send_doubt/{live_id}", q -> sendDoubt(d, q));
    }

    /** The class's page: its player (player pages only) and its doubts chat, with the send form. */
    private static Reply page(Data d, Request q, boolean player, boolean fullScreen) {
        Reply reply = Reply.html(html(d, q.param("live_id"), q.user(), player, fullScreen, ""));
        reply.headers.put("Set-Cookie", COOKIE + "=" + Data.str(q.user().get("connection_key")) + "; Path=/");
        return reply;
    }

    /** A doubt sent from the chat's form; the user is the one whose session the cookie names. */
    private static Reply sendDoubt(Data d, Request q) {
        Map<String, Object> user = d.session(cookie(q), null);
        if (user == null) {
            return Reply.connError();
        }
        String liveId = q.param("live_id");
        String message = q.form().getOrDefault("message", "").trim();
        Map<String, Object> live = d.first("live_classes", "id", liveId);
        if (live == null || !"1".equals(Data.str(live.get("status")))) {
            return Reply.html(html(d, liveId, user, false, false, ""));
        }
        if (message.isEmpty()) {
            return Reply.html(html(d, liveId, user, false, false, "Please type your doubt."));
        }
        d.table("live_chats").add(Data.record(
                "id", d.nextId("live_chats", "id"),
                "live_class_id", liveId,
                "sender_id", Data.str(user.get("id")),
                "sender_name", Data.str(user.get("name")),
                "message", message,
                "voice_note", "",
                "created_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        return Reply.html(html(d, liveId, user, false, false, ""));
    }

    private static String cookie(Request q) {
        for (String part : q.header("Cookie").split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(COOKIE)) {
                return kv[1];
            }
        }
        return "";
    }

    private static String html(Data d, String liveId, Map<String, Object> user, boolean player, boolean fullScreen,
            String notice) {
        Map<String, Object> live = d.first("live_classes", "id", liveId);
        StringBuilder h = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\">");
        if (live == null || !"1".equals(Data.str(live.get("status")))) {
            return h.append("<title>Live class</title></head><body><p id=\"ended\">This class is not live now.</p>")
                    .append("</body></html>").toString();
        }
        Map<String, Object> batch = d.first("batches", "batch_id", Data.str(live.get("batch_id")));
        h.append("<title>").append(esc(live.get("topic"))).append("</title></head><body")
                .append(fullScreen ? " class=\"full\">" : ">");
        h.append("<h3 id=\"topic\">").append(esc(live.get("topic"))).append("</h3>");
        h.append("<p id=\"about\">").append(esc(live.get("subject_name"))).append(" | ")
                .append(esc(live.get("teacher_name")))
                .append(batch != null ? " | " + esc(batch.get("batch_name")) : "").append("</p>");
        if (player) {
            String vimeo = Data.str(live.get("vimeo_id"));
            String src = vimeo.isEmpty() ? "https://www.youtube.com/embed/" + esc(live.get("youtube_id"))
                    : "https://player.vimeo.com/video/" + esc(vimeo);
            h.append("<iframe id=\"player\" src=\"").append(src).append("\" allowfullscreen></iframe>");
        }
        h.append("<ul id=\"doubts\">");
        for (Map<String, Object> m : d.where("live_chats", "live_class_id", liveId)) {
            boolean mine = Data.str(m.get("sender_id")).equals(Data.str(user.get("id")));
            h.append("<li class=\"").append(mine ? "sent" : "received").append("\"><b>")
                    .append(esc(m.get("sender_name"))).append("</b> ").append(esc(m.get("message")))
                    .append(Data.str(m.get("voice_note")).isEmpty() ? "" : " &#127908;")
                    .append(" <small>").append(esc(m.get("created_time"))).append("</small></li>");
        }
        h.append("</ul>");
        if (!notice.isEmpty()) {
            h.append("<p id=\"notice\">").append(esc(notice)).append("</p>");
        }
        h.append("<form method=\"post\" action=\"/").append(A).append("send_doubt/").append(esc(liveId))
                .append("\"><input name=\"message\"><button>Send</button></form>");
        return h.append("</body></html>").toString();
    }

    private static String esc(Object value) {
        return Data.str(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
