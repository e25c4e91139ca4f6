/*
 * Part of the stub server that stands in for the app's server (see StubServer). Skills: the skill
 * batches on sale (live or recorded) and the skills the user has bought. A skill's subjects,
 * topics, classes, notes and quizzes are ContentApi's (content_*.json, by the skill's batch id);
 * buying goes to BatchesApi's payment page, which leaves the order unpaid: a skill counts as
 * bought only when the data (or a test) holds it.
 *
 * Data: skills.json (one record a skill batch, with the fields of batches.json),
 * skill_purchases.json (id, user_id, batch_id, trans_no, created_on, end_date). Dates are
 * yyyy-MM-dd.
 */
package stub;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SkillApi {

    private static final String A = "android/";

    private SkillApi() {
    }

    static void register(Router r, Data d) {
        r.get(A + "Skill/get_kd_skill/{K}/{U}/{live}/{page_size}/{sort_by}/{limit}", q -> Reply.json(skills(d, q)));
        r.get(A + "Skill/get_purchased_skills/{K}/{U}/{course_id}", q -> Reply.json(purchased(d, q)));
    }

    /** Active skills, live ("1": batch_type 1) or recorded ("2"), up to limit, with the user's purchase. */
    private static List<Object> skills(Data d, Request q) {
        String live = q.param("live");
        int limit = parseInt(q.param("limit"));
        String uid = Data.str(q.user().get("id"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : d.where("skills", "status", "1")) {
            boolean liveSkill = "1".equals(Data.str(s.get("batch_type")));
            if ((live.equals("1") && !liveSkill) || (live.equals("2") && liveSkill)) {
                continue;
            }
            Map<String, Object> v = DashboardApi.batchView(d, s, uid);
            Map<String, Object> bought = purchase(d, uid, Data.str(s.get("batch_id")));
            v.put("subscribe_batch_id", bought != null ? Data.str(s.get("batch_id")) : "");
            v.put("user_subscribe_batch", bought != null ? 1L : 0L);
            v.put("days_remaining", bought != null ? (long) daysLeft(bought) : 0L);
            out.add(v);
            if (limit > 0 && out.size() >= limit) {
                break;
            }
        }
        return out;
    }

    /** The user's bought skills of the course ("0" = every course), newest first, as PurchasedSkillModel. */
    private static List<Object> purchased(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        String course = q.param("course_id");
        List<Map<String, Object>> rows = d.where("skill_purchases", "user_id", uid);
        List<Object> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> p = rows.get(i);
            Map<String, Object> s = d.first("skills", "batch_id", Data.str(p.get("batch_id")));
            if (s == null || (!course.isEmpty() && !course.equals("0") && !course.equals(Data.str(s.get("course_id"))))) {
                continue;
            }
            Map<String, Object> liveClass = DashboardApi.liveNow(d, Data.str(s.get("batch_id")));
            int left = daysLeft(p);
            out.add(Data.record(
                    "id", Data.str(p.get("id")),
                    "course_id", Data.str(s.get("course_id")),
                    "batch_id", Data.str(s.get("batch_id")),
                    "sub_batch_id", "0",
                    "user_id", uid,
                    "trans_no", Data.str(p.get("trans_no")),
                    "status", "1",
                    "created_on", Data.str(p.get("created_on")),
                    "course_name", Data.str(s.get("course_name")),
                    "batch_name", Data.str(s.get("batch_name")),
                    "download_video", Data.str(s.get("download_video")),
                    "batch_start_date", Data.str(s.get("batch_start_date")),
                    "batch_end_date", Data.str(p.get("end_date")),
                    "batch_validity", Data.str(s.get("batch_validity")).replaceAll("[^0-9]", ""),
                    "batch_video_counter", Data.str(s.get("video_count")).isEmpty() ? "0" : Data.str(s.get("video_count")),
                    "live", liveClass != null ? "1" : "0",
                    "live_id", liveClass != null ? Data.str(liveClass.get("id")) : "",
                    "live_youtube_id", liveClass != null ? Data.str(liveClass.get("youtube_id")) : "",
                    "banner_image_name", Data.str(s.get("banner_image_name")),
                    "topic_mode", Data.str(s.get("topic_mode")),
                    "start_time", Data.str(s.get("start_time")),
                    "end_time", Data.str(s.get("end_time")),
                    "batch_list_type", "1".equals(Data.str(s.get("batch_type"))) ? "1" : "2",
                    "user_subscribe_batch", 1L,
                    "subscribe_batch_id", Data.str(s.get("batch_id")),
                    "days_remaining", (long) left,
                    "total_remaing_day", (long) left));
        }
        return out;
    }

    // ---- helpers ----

    static Map<String, Object> purchase(Data d, String uid, String batchId) {
        for (Map<String, Object> p : d.where("skill_purchases", "user_id", uid)) {
            if (batchId.equals(Data.str(p.get("batch_id")))) {
                return p;
            }
        }
        return null;
    }

    private static int daysLeft(Map<String, Object> purchase) {
        try {
            long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(Data.str(purchase.get("end_date"))));
            return (int) Math.max(0, days);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
