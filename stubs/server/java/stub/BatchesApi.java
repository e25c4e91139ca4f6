/*
 * Part of the stub server that stands in for the app's server (see StubServer). Batches: a batch's
 * timetable, its mini (sub) batches, the cart, free batches and their enrolment, renewal packages
 * and the payment page. The payment page stands in for the billing service, which is not rebuilt:
 * it shows the order and answers that it is unpaid; nothing here records a purchase (only a
 * test's own call on the data may).
 *
 * Data: batches.json ("free" "1" marks a free batch, "parent_batch_id" a sub-batch), timetables.json
 * (batch_id, sub_batch_id "0" for the batch itself, day, description), cart_items.json (user_id,
 * batch_id, sub_batch_id), renew_packages.json (id, batch_id, no_of_days, batch_fee, status) and
 * enrolments.json (see DashboardApi).
 */
package stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class BatchesApi {

    private static final String A = "android/";

    private BatchesApi() {
    }

    static void register(Router r, Data d) {
        r.get(A + "Dashboard/get_timetable_data/{K}/{U}/{batch_id}/{sub_batch_id}", q -> Reply.json(timetable(d, q)));
        r.get(A + "Dashboard/get_sub_batch_data/{K}/{U}/{course_id}/{batch_id}", q -> Reply.json(subBatchList(d, q)));
        r.get(A + "Checkout/set_cart_item/{K}/{U}/{batch_id}/{sub_batch_id}", q -> Reply.text(addToCart(d, q)));
        r.get(A + "Dashboard/get_free_batches/{K}/{U}", q -> Reply.json(Data.record("free_batch", freeBatches(d, q))));
        r.post(A + "Checkout/purchase_free_batch/{K}/{U}", q -> Reply.json(enrolFree(d, q)));
        r.get(A + "Dashboard/get_renew_package_list/{K}/{U}/{course_id}/{batch_id}/{sub_batch_id}",
                q -> Reply.json(renewPackages(d, q)));
        r.get("Online-Payment/AndroidCart/index/{K}/{U}/{course_id}/{batch_id}/{sub_batch_id}/{package_id?}",
                q -> Reply.html(paymentPage(d, q)));
    }

    /** {"TimeTable":[{day, description}]} of the batch (or sub-batch); an empty list when none. */
    private static Map<String, Object> timetable(Data d, Request q) {
        String sub = q.param("sub_batch_id").isEmpty() ? "0" : q.param("sub_batch_id");
        List<Object> days = new ArrayList<>();
        for (Map<String, Object> t : d.where("timetables", "batch_id", q.param("batch_id"))) {
            String tSub = Data.str(t.get("sub_batch_id"));
            if ((tSub.isEmpty() ? "0" : tSub).equals(sub)) {
                days.add(Data.record("day", Data.str(t.get("day")), "description", Data.str(t.get("description"))));
            }
        }
        return Data.record("TimeTable", days);
    }

    /** The active sub-batches of the batch, as Sub_BatchesData, with this user's subscription. */
    private static List<Object> subBatchList(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : d.where("batches", "parent_batch_id", q.param("batch_id"))) {
            if (!"1".equals(Data.str(b.get("status")))) {
                continue;
            }
            Map<String, Object> v = DashboardApi.batchView(d, b, uid);
            Map<String, Object> row = Data.record("batch_id", q.param("batch_id"), "sub_batch_id", Data.str(b.get("batch_id")));
            for (String key : Arrays.asList("course_id", "course_name", "batch_name", "batch_start_date", "batch_end_date",
                    "batch_fee", "discount_batch_fee", "batch_type", "start_time", "end_time", "live",
                    "banner_image_name", "coupon_code", "couponAmount", "batch_validity", "user_subscribe_batch")) {
                row.put(key, v.get(key));
            }
            out.add(row);
        }
        return out;
    }

    /** Puts an active batch in the user's cart: "added", or "already_added" when it is there already. */
    private static String addToCart(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        String batch = q.param("batch_id");
        String sub = q.param("sub_batch_id");
        Map<String, Object> b = d.first("batches", "batch_id", batch);
        b = b != null ? b : d.first("skills", "batch_id", batch); // skills (SkillApi) go in the cart too
        if (b == null || !"1".equals(Data.str(b.get("status")))) {
            return "no_batch";
        }
        for (Map<String, Object> c : d.where("cart_items", "user_id", uid)) {
            if (batch.equals(Data.str(c.get("batch_id"))) && sub.equals(Data.str(c.get("sub_batch_id")))) {
                return "already_added";
            }
        }
        d.table("cart_items").add(Data.record("user_id", uid, "batch_id", batch, "sub_batch_id", sub));
        return "added";
    }

    /** The active free batches, as WallFeaturedData with this user's subscription. */
    private static List<Object> freeBatches(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : d.where("batches", "free", "1")) {
            if ("1".equals(Data.str(b.get("status")))) {
                out.add(DashboardApi.batchView(d, b, uid));
            }
        }
        return out;
    }

    /**
     * Body {batch_id}: enrols the user in a free batch for its validity ("N Days", else a year);
     * batch_assign "true" when newly enrolled, "false" when enrolled already.
     */
    private static Map<String, Object> enrolFree(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        Map<String, Object> b = d.first("batches", "batch_id", q.field("batch_id"));
        if (b == null || !"1".equals(Data.str(b.get("status")))) {
            return Data.record("message", "No such batch.");
        }
        if (!"1".equals(Data.str(b.get("free")))) {
            return Data.record("message", "This batch is not free.");
        }
        String batchId = Data.str(b.get("batch_id"));
        if (DashboardApi.enrolment(d, uid, batchId) != null) {
            return Data.record("batch_assign", "false");
        }
        int days = DashboardApi.parseInt(Data.str(b.get("batch_validity")).replaceAll("[^0-9]", ""));
        LocalDate today = LocalDate.now();
        d.table("enrolments").add(Data.record("user_id", uid, "batch_id", batchId, "sub_batch_id", "0",
                "created_on", today.toString(), "end_date", (days > 0 ? today.plusDays(days) : today.plusYears(1)).toString()));
        return Data.record("batch_assign", "true");
    }

    /** The active renewal packages of a batch the user is enrolled in, as RenewPackageListData. */
    private static List<Object> renewPackages(Data d, Request q) {
        String uid = Data.str(q.user().get("id"));
        String batchId = q.param("batch_id");
        Map<String, Object> b = d.first("batches", "batch_id", batchId);
        List<Object> out = new ArrayList<>();
        if (b == null || DashboardApi.enrolment(d, uid, batchId) == null) {
            return out;
        }
        String sub = q.param("sub_batch_id").isEmpty() ? "0" : q.param("sub_batch_id");
        for (Map<String, Object> p : d.where("renew_packages", "batch_id", batchId)) {
            if ("1".equals(Data.str(p.get("status")))) {
                out.add(Data.record("id", Data.str(p.get("id")), "course_id", Data.str(b.get("course_id")),
                        "course_name", Data.str(b.get("course_name")), "batch_id", batchId,
                        "batch_name", Data.str(b.get("batch_name")), "sub_batch_id", sub,
                        "no_of_days", Data.str(p.get("no_of_days")), "batch_fee", Data.str(p.get("batch_fee"))));
            }
        }
        return out;
    }

    /** The order the page would take payment for; the billing service is not here, so it stays unpaid. */
    private static String paymentPage(Data d, Request q) {
        Map<String, Object> b = d.first("batches", "batch_id", q.param("batch_id"));
        b = b != null ? b : d.first("skills", "batch_id", q.param("batch_id")); // skills (SkillApi) are bought here too
        Map<String, Object> sub = d.first("batches", "batch_id", q.param("sub_batch_id"));
        Map<String, Object> pkg = q.param("package_id").isEmpty() ? null : d.first("renew_packages", "id", q.param("package_id"));
        if (b == null || (pkg != null && !Data.str(pkg.get("batch_id")).equals(Data.str(b.get("batch_id"))))) {
            return page("Order not found", "<p id=\"status\">No such batch.</p>");
        }
        Map<String, Object> item = sub != null && Data.str(sub.get("parent_batch_id")).equals(Data.str(b.get("batch_id"))) ? sub : b;
        String amount = pkg != null ? Data.str(pkg.get("batch_fee")) : Data.str(item.get("discount_batch_fee"));
        String what = pkg != null ? "Renewal for " + Data.str(pkg.get("no_of_days")) + " days" : "Subscription";
        return page("Checkout",
                "<p id=\"item\">" + esc(Data.str(item.get("batch_name"))) + "</p>"
                        + "<p id=\"kind\">" + what + "</p>"
                        + "<p id=\"amount\">INR " + esc(amount) + "</p>"
                        + "<p id=\"user\">" + esc(Data.str(q.user().get("name"))) + "</p>"
                        + "<p id=\"status\">Payment status: UNPAID</p>"
                        + "<p>The payment service is not available here; nothing was charged and the batch is not bought.</p>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
