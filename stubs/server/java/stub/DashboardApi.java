/*
 * Part of the stub server that stands in for the app's server (see StubServer). The home
 * dashboard: batch lists (all, featured, mentor "Nitu" batches) with the user's subscription and
 * any class live now, a batch's sub-batches, the user's batches, batch tags, live classes, short videos, publications,
 * the coupon offer, the popup, practice categories and test packages.
 *
 * Data: batches.json (one record a batch; "tags" lists tag ids, "featured"/"mentor_batch" flag
 * the lists, "parent_batch_id" marks a sub-batch, "demo_videos" the free videos), enrolments.json
 * (user_id, batch_id, sub_batch_id, created_on, end_date), live_classes.json (status "1" = live
 * now), tags.json, shorts.json, publications.json, coupons.json, popups.json,
 * test_categories.json, test_packages.json and user_packages.json. Dates are yyyy-MM-dd.
 */
package stub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DashboardApi {

    private static final String A = "android/";
    private static final String T = "ptspdesk/android/";
    private static final String S = "ptspdesk/androidNew/";

    /** JSON keys of WallFeaturedData (all, featured and free batch lists). */
    private static final List<String> FEATURED_KEYS = Arrays.asList(
            "id", "batch_id", "course_id", "course_name", "batch_name", "batch_start_date", "batch_end_date",
            "batch_fee", "discount_batch_fee", "batch_type", "batch_duration", "batch_list_mode", "description",
            "download_video", "start_time", "end_time", "explore", "live", "live_id", "youtube_id",
            "video_youtube_id", "videoTitle", "banner_image_name", "android_image", "coupon_code", "couponAmount",
            "cariculam", "subbatches", "subscribe_batch_id", "topic_mode", "batch_validity", "course_duration",
            "mentor_batch", "days_remaining", "user_subscribe_batch");

    /** JSON keys of NituMVideoModel (mentor batches). */
    private static final List<String> NITU_KEYS = Arrays.asList(
            "batch_id", "course_id", "course_name", "batch_name", "batch_start_date", "batch_end_date", "batch_fee",
            "discount_batch_fee", "batch_type", "description", "download_video", "start_time", "end_time",
            "explore", "live", "live_id", "video_youtube_id", "videoTitle", "banner_image_name", "coupon_code",
            "couponAmount", "cariculam", "subscribe_batch_id", "topic_mode", "batch_validity",
            "user_subscribe_batch", "subBatches");

    private DashboardApi() {
    }

    static void register(Router r, Data d, Crypto c) {
        r.get(A + "Dashboard/get_allcourse_data_tag/{K}/{U}/{live}/{course_id}/{tag_ids}/{limit}",
                q -> Reply.json(batchList(d, q, "all", FEATURED_KEYS)));
        r.get(A + "Dashboard/get_featured_data_tag/{K}/{U}/{course_id}/{tag_ids}/{limit}/{live}",
                q -> Reply.json(batchList(d, q, "featured", FEATURED_KEYS)));
        r.get(A + "Dashboard/get_neetu_data_tag/{K}/{U}/{course_id}/{tag_ids}/{limit}/{live}",
                q -> Reply.json(batchList(d, q, "mentor", NITU_KEYS)));
        r.get(A + "Dashboard/get_subbatch_data/{K}/{U}/{batch_id}", q -> Reply.json(subBatches(d, q)));
        r.get(A + "Dashboard/get_mycourse_data_renew/{K}/{U}/{course_id}", q -> Reply.json(myBatches(d, q)));
        r.get(A + "Dashboard/get_mycourse_data/{K}/{U}/{course_id}", q -> Reply.json(myBatches(d, q)));
        r.get(A + "Dashboard/batch_tags/{K}/{U}", q -> Reply.json(tags(d)));
        r.get(A + "Dashboard/live_class_details/{K}/{U}/{course_id}/{batch_id?}", q -> Reply.json(liveClasses(d, q)));
        r.get(A + "Dashboard/get_short_youtube_links_details_data/{K}/{U}", q -> Reply.json(shorts(d)));
        r.get(A + "Dashboard/get_kd_publication/{K}/{U}", q -> Reply.json(publications(d, q)));
        r.get(A + "Dashboard/get_wall_coupon_detail/{K}/{U}", q -> Reply.json(coupon(d)));
        r.get(A + "Dashboard/get_popup_1/{K}/{U}", q -> Reply.json(popup(d)));
        r.get(T + "CartNew/get_categories/{K}/{U}", q -> Reply.json(testCategories(d)));
        r.get(A + "Test/get_user_packages/{K}/{U}", q -> Reply.json(userPackages(d, q)));
        r.post(S + "wall/purchase_free_pkg/{K}", q -> Reply.json(purchaseFreePackage(d, q)));
    }

    // ---- batches ----

    /** Active top-level batches of one list, filtered by the path's live, course, tags and limit. */
    private static List<Object> batchList(Data d, Request q, String list, List<String> keys) {
        String live = q.param("live");
        String course = q.param("course_id");
        Set<String> wanted = tagSet(q.param("tag_ids"));
        int limit = parseInt(q.param("limit"));
        String uid = Data.str(q.user().get("id"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : d.table("batches")) {
            if (!"1".equals(Data.str(b.get("status"))) || !Data.str(b.get("parent_batch_id")).isEmpty()) {
                continue;
            }
            if (list.equals("featured") && !"1".equals(Data.str(b.get("featured")))) {
                continue;
            }
            if (list.equals("mentor") && !"1".equals(Data.str(b.get("mentor_batch")))) {
                continue;
            }
            if (!course.isEmpty() && !course.equals("0") && !course.equals(Data.str(b.get("course_id")))) {
                continue;
            }
            // live "1" = live batches (batch_type 1), "2" = recorded (VOD) batches, else both
            boolean liveBatch = "1".equals(Data.str(b.get("batch_type")));
            if ((live.equals("1") && !liveBatch) || (live.equals("2") && liveBatch)) {
                continue;
            }
            if (!wanted.isEmpty() && !intersects(wanted, Data.strs(b.get("tags")))) {
                continue;
            }
            out.add(project(batchView(d, b, uid), keys));
            if (limit > 0 && out.size() >= limit) {
                break;
            }
        }
        return out;
    }

    /** The active sub-batches of the path's batch, as WallFeaturedSubBatchesData ([] when none). */
    private static List<Object> subBatches(Data d, Request q) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : d.where("batches", "parent_batch_id", q.param("batch_id"))) {
            if ("1".equals(Data.str(b.get("status")))) {
                out.add(Data.record("batch_id", Data.str(b.get("batch_id")), "course_id", Data.str(b.get("course_id")),
                        "batch_name", Data.str(b.get("batch_name"))));
            }
        }
        return out;
    }

    /** All fields a batch list can show, for this user and now. */
    static Map<String, Object> batchView(Data d, Map<String, Object> b, String uid) {
        String batchId = Data.str(b.get("batch_id"));
        Map<String, Object> enrolment = enrolment(d, uid, batchId);
        Map<String, Object> liveClass = liveNow(d, batchId);
        List<String> videoIds = new ArrayList<>();
        List<String> videoTitles = new ArrayList<>();
        Object demos = b.get("demo_videos");
        if (demos instanceof List) {
            for (Object v : (List<?>) demos) {
                if (v instanceof Map) {
                    videoIds.add(Data.str(((Map<?, ?>) v).get("youtube_id")));
                    videoTitles.add(Data.str(((Map<?, ?>) v).get("title")).replace(",", " "));
                }
            }
        }
        int subBatches = d.where("batches", "parent_batch_id", batchId).size();

        Map<String, Object> v = Data.record();
        v.put("id", batchId);
        for (String key : Arrays.asList("batch_id", "course_id", "course_name", "batch_name", "batch_start_date",
                "batch_end_date", "batch_fee", "discount_batch_fee", "batch_type", "batch_duration",
                "batch_list_mode", "description", "download_video", "start_time", "end_time", "explore",
                "banner_image_name", "android_image", "coupon_code", "cariculam", "topic_mode", "batch_validity",
                "course_duration", "mentor_batch")) {
            v.put(key, Data.str(b.get(key)));
        }
        v.put("couponAmount", Data.str(b.get("coupon_amount")));
        v.put("live", liveClass != null ? "1" : "0");
        v.put("live_id", liveClass != null ? Data.str(liveClass.get("id")) : "");
        v.put("youtube_id", liveClass != null ? Data.str(liveClass.get("youtube_id")) : "");
        v.put("video_youtube_id", String.join(",", videoIds));
        v.put("videoTitle", String.join(",", videoTitles));
        v.put("subbatches", String.valueOf(subBatches));
        v.put("subBatches", (long) subBatches);
        v.put("subscribe_batch_id", enrolment != null ? batchId : "");
        v.put("user_subscribe_batch", enrolment != null ? 1L : 0L);
        v.put("days_remaining", enrolment != null ? (long) daysLeft(enrolment) : 0L);
        return v;
    }

    /** The user's batches (enrolments) of the course, newest first, as WallMyClassesNewData. */
    private static List<Object> myBatches(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        String course = q.param("course_id");
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> enrolments = d.where("enrolments", "user_id", uid);
        for (int i = enrolments.size() - 1; i >= 0; i--) {
            Map<String, Object> e = enrolments.get(i);
            Map<String, Object> b = d.first("batches", "batch_id", Data.str(e.get("batch_id")));
            if (b == null || (!course.isEmpty() && !course.equals("0") && !course.equals(Data.str(b.get("course_id"))))) {
                continue;
            }
            Map<String, Object> liveClass = liveNow(d, Data.str(b.get("batch_id")));
            out.add(Data.record(
                    "batch_id", Data.str(b.get("batch_id")),
                    "sub_batch_id", Data.str(e.get("sub_batch_id")).isEmpty() ? "0" : Data.str(e.get("sub_batch_id")),
                    "course_id", Data.str(b.get("course_id")),
                    "course_name", Data.str(b.get("course_name")),
                    "batch_name", Data.str(b.get("batch_name")),
                    "batch_end_date", Data.str(e.get("end_date")),
                    "batch_list_type", "1".equals(Data.str(b.get("batch_type"))) ? "1" : "2",
                    "created_on", Data.str(e.get("created_on")),
                    "days_remaining", String.valueOf(daysLeft(e)),
                    "download_video", Data.str(b.get("download_video")),
                    "start_time", Data.str(b.get("start_time")),
                    "end_time", Data.str(b.get("end_time")),
                    "live", liveClass != null ? "1" : "0",
                    "live_id", liveClass != null ? Data.str(liveClass.get("id")) : "",
                    "youtube_id", liveClass != null ? Data.str(liveClass.get("youtube_id")) : "",
                    "banner_image_name", Data.str(b.get("banner_image_name")),
                    "topic_mode", Data.str(b.get("topic_mode")),
                    "batch_video_counter", Data.str(b.get("video_count")).isEmpty() ? "0" : Data.str(b.get("video_count")),
                    "user_subscribe_batch", 1L));
        }
        return out;
    }

    static Map<String, Object> enrolment(Data d, String uid, String batchId) {
        for (Map<String, Object> e : d.where("enrolments", "user_id", uid)) {
            if (batchId.equals(Data.str(e.get("batch_id")))) {
                return e;
            }
        }
        return null;
    }

    /** Whole days from today to the enrolment's end date, never below 0. */
    static int daysLeft(Map<String, Object> enrolment) {
        try {
            long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(Data.str(enrolment.get("end_date"))));
            return (int) Math.max(0, days);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The batch's class that is live now (status "1"), or null. */
    static Map<String, Object> liveNow(Data d, String batchId) {
        for (Map<String, Object> l : d.where("live_classes", "batch_id", batchId)) {
            if ("1".equals(Data.str(l.get("status")))) {
                return l;
            }
        }
        return null;
    }

    // ---- other dashboard lists ----

    private static List<Object> tags(Data d) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : d.table("tags")) {
            out.add(Data.record(
                    "id", Data.str(t.get("id")),
                    "tag_name", Data.str(t.get("tag_name")),
                    "status", Data.str(t.get("status")),
                    "tag_image", Data.str(t.get("tag_image"))));
        }
        return out;
    }

    /** Classes live now for the course (and batch, when the path names one), as LiveClassesData. */
    private static List<Object> liveClasses(Data d, Request q) {
        String course = q.param("course_id");
        String batch = q.param("batch_id");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : d.table("live_classes")) {
            if (!"1".equals(Data.str(l.get("status")))) {
                continue;
            }
            Map<String, Object> b = d.first("batches", "batch_id", Data.str(l.get("batch_id")));
            if (b == null) {
                continue;
            }
            if (!course.isEmpty() && !course.equals("0") && !course.equals(Data.str(b.get("course_id")))) {
                continue;
            }
            if (!batch.isEmpty() && !batch.equals("0") && !batch.equals(Data.str(l.get("batch_id")))) {
                continue;
            }
            out.add(Data.record(
                    "id", Data.str(l.get("id")),
                    "batch_name", Data.str(b.get("batch_name")),
                    "subject_name", Data.str(l.get("subject_name")),
                    "topic", Data.str(l.get("topic")),
                    "user_name", Data.str(l.get("teacher_name")),
                    "created_on", Data.str(l.get("created_on")),
                    "banner_image_name", Data.str(l.get("banner_image_name")),
                    "youtube_id", Data.str(l.get("youtube_id")),
                    "vimeoId", Data.str(l.get("vimeo_id"))));
        }
        return out;
    }

    private static List<Object> shorts(Data d) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : d.table("shorts")) {
            if (!"1".equals(Data.str(s.get("status")))) {
                continue;
            }
            out.add(Data.record(
                    "id", Data.str(s.get("id")),
                    "title", Data.str(s.get("title")),
                    "youtubeLink", Data.str(s.get("youtube_link"))));
        }
        return out;
    }

    /** {"data": [...]}; image is a full URL on this server's upload folder. */
    private static Map<String, Object> publications(Data d, Request q) {
        String host = q.header("host");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : d.table("publications")) {
            if (!"1".equals(Data.str(p.get("status")))) {
                continue;
            }
            String image = Data.str(p.get("image"));
            out.add(Data.record(
                    "image", image.isEmpty() || host.isEmpty() ? image : "http://" + host + "/uploaded/publications/" + image,
                    "link", Data.str(p.get("link"))));
        }
        return Data.record("data", out);
    }

    /** {"data": the coupon running now (dates dd-MM-yyyy, times HH:mm:ss)} or {"data": null}. */
    private static Map<String, Object> coupon(Data d) {
        DateTimeFormatter stored = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime now = LocalDateTime.now();
        for (Map<String, Object> c : d.table("coupons")) {
            if (!"1".equals(Data.str(c.get("status")))) {
                continue;
            }
            LocalDateTime start;
            LocalDateTime end;
            try {
                start = LocalDateTime.parse(Data.str(c.get("start")), stored);
                end = LocalDateTime.parse(Data.str(c.get("end")), stored);
            } catch (RuntimeException e) {
                continue;
            }
            if (now.isBefore(start) || now.isAfter(end)) {
                continue;
            }
            DateTimeFormatter date = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm:ss");
            return Data.record("data", Data.record(
                    "coupon_code", Data.str(c.get("coupon_code")),
                    "discount_value", Data.str(c.get("discount_value")),
                    "start_date", start.format(date),
                    "start_time", start.format(time),
                    "end_date", end.format(date),
                    "end_time", end.format(time)));
        }
        return Data.record("data", null);
    }

    /** The active popup {image_url, image}, or {} when there is none. */
    private static Map<String, Object> popup(Data d) {
        for (Map<String, Object> p : d.table("popups")) {
            if ("1".equals(Data.str(p.get("status")))) {
                return Data.record("image_url", Data.str(p.get("image_url")), "image", Data.str(p.get("image")));
            }
        }
        return Data.record();
    }

    private static Map<String, Object> testCategories(Data d) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : d.table("test_categories")) {
            if ("1".equals(Data.str(t.get("status")))) {
                out.add(Data.record("id", Data.str(t.get("id")), "name", Data.str(t.get("name")),
                        "icon", Data.str(t.get("icon"))));
            }
        }
        return Data.record("testCategory", out);
    }

    // ---- test packages ----

    /** Free packages and those assigned to the user, as TestPackageModel. */
    private static List<Object> userPackages(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : d.table("test_packages")) {
            if (!"1".equals(Data.str(p.get("status")))) {
                continue;
            }
            if (!isFree(p) && !hasPackage(d, uid, Data.str(p.get("id")))) {
                continue;
            }
            out.add(Data.record(
                    "id", Data.str(p.get("id")),
                    "name", Data.str(p.get("name")),
                    "description", Data.str(p.get("description")),
                    "price", Data.str(p.get("price")),
                    "live", Data.str(p.get("live")),
                    "testbook_pkg_id", Data.str(p.get("testbook_pkg_id"))));
        }
        return out;
    }

    /** Body {user_id, pkg_id}: assigns a free package; pkg_assign "true" when newly assigned. */
    private static Map<String, Object> purchaseFreePackage(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        if (!uid.equals(q.field("user_id"))) {
            return Data.record("message", "The user does not match the session.");
        }
        Map<String, Object> p = d.first("test_packages", "id", q.field("pkg_id"));
        if (p == null || !"1".equals(Data.str(p.get("status")))) {
            return Data.record("message", "No such package.");
        }
        if (!isFree(p)) {
            return Data.record("message", "This package is not free.");
        }
        if (hasPackage(d, uid, Data.str(p.get("id")))) {
            return Data.record("pkg_assign", "false");
        }
        d.table("user_packages").add(Data.record("user_id", uid, "pkg_id", Data.str(p.get("id")),
                "created_on", LocalDate.now().toString()));
        return Data.record("pkg_assign", "true");
    }

    static boolean isFree(Map<String, Object> p) {
        String price = Data.str(p.get("price"));
        return price.isEmpty() || price.equals("0");
    }

    static boolean hasPackage(Data d, String uid, String pkgId) {
        for (Map<String, Object> up : d.where("user_packages", "user_id", uid)) {
            if (pkgId.equals(Data.str(up.get("pkg_id")))) {
                return true;
            }
        }
        return false;
    }

    // ---- helpers ----

    static Map<String, Object> project(Map<String, Object> view, List<String> keys) {
        Map<String, Object> out = Data.record();
        for (String key : keys) {
            out.put(key, view.containsKey(key) ? view.get(key) : "");
        }
        return out;
    }

    /** Tag ids joined with "_" or ","; "0" or empty means no filter. */
    static Set<String> tagSet(String tagIds) {
        Set<String> set = new HashSet<>();
        for (String t : tagIds.split("[_,]")) {
            if (!t.trim().isEmpty() && !t.trim().equals("0")) {
                set.add(t.trim());
            }
        }
        return set;
    }

    static boolean intersects(Set<String> wanted, List<String> have) {
        for (String h : have) {
            if (wanted.contains(h)) {
                return true;
            }
        }
        return false;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
