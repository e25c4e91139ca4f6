/*
 * Part of the stub server that stands in for the app's server (see StubServer). Notifications
 * (every user's, newest first) and the notice board: the notices posted to the batches that the
 * user is enrolled in, newest first.
 *
 * Data: notifications.json (text, image, link, type, activity, created_date) and notices.json
 * (batch_id, notice_title, description, created_on); the course and batch names come from
 * batches.json, the user's batches from enrolments.json.
 */
package stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NoticeApi {

    private NoticeApi() {
    }

    static void register(Router r, Data d) {
        r.get("android/User/get_all_notifications", q -> Reply.json(notifications(d)));
        r.get("android/Dashboard/notice_board/{K}/{U}", q -> Reply.json(noticeBoard(d, q)));
    }

    private static List<Object> notifications(Data d) {
        List<Map<String, Object>> all = new ArrayList<>(d.table("notifications"));
        all.sort(Comparator.comparing((Map<String, Object> n) -> Data.str(n.get("created_date"))).reversed());
        return new ArrayList<>(all);
    }

    private static List<Object> noticeBoard(Data d, Request q) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> e : d.where("enrolments", "user_id", q.param("U"))) {
            Map<String, Object> batch = d.first("batches", "batch_id", Data.str(e.get("batch_id")));
            for (Map<String, Object> n : d.where("notices", "batch_id", Data.str(e.get("batch_id")))) {
                Map<String, Object> view = new LinkedHashMap<>(n);
                view.put("course_name", batch == null ? "" : batch.get("course_name"));
                view.put("batch_name", batch == null ? "" : batch.get("batch_name"));
                mine.add(view);
            }
        }
        mine.sort(Comparator.comparing((Map<String, Object> n) -> Data.str(n.get("created_on"))).reversed());
        return new ArrayList<>(mine);
    }
}
