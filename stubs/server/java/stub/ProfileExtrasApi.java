/*
 * Part of the stub server that stands in for the app's server (see StubServer). Profile extras:
 * the wallet (balance, coupon credit, statement), batch redeem codes, the reference code and its
 * purchases, the seat booking page, the teacher feedback page and teacher ratings.
 *
 * Data: wallet_transactions.json (trans_no, user_id, transType "1" credit / "2" debit, amount,
 * status "1" done, course_name, batch_name, subbatchName, created_on), wallet_coupons.json (code,
 * amount, end yyyy-MM-dd, status, used_by: one use only), scholar_codes.json (code, batch_id, end,
 * status, used_by; a redeem enrols the user in the batch), reference_codes.json (user_id, code),
 * referrals.json (reference_code, name, batch_name, amount, points_earned, created_on),
 * seat_slots.json (centre, date, time, seats, booked: user ids), teachers.json (id, name,
 * qualities, image, batch_ids) and ratings.json (user_id, batch_id, teacher_id, rating,
 * created_on); batches.json and enrolments.json as the dashboard reads them.
 */
package stub;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ProfileExtrasApi {

    private static final String A = "android/";

    private ProfileExtrasApi() {
    }

    static void register(Router r, Data d) {
        r.get(A + "KDWallet/get_balance/{K}/{U}", q -> Reply.text(balance(d, uid(q)).toPlainString()));
        r.get(A + "KDWallet/apply_coupon_credit/{K}/{U}/{code}", q -> Reply.json(walletCoupon(d, q)));
        r.get(A + "KDWallet/get_user_wallet_statement/{K}/{U}", q -> Reply.json(statement(d, q)));
        r.get(A + "BatchRedeem/apply_coupon_credit/{K}/{U}/{code}", q -> Reply.text(batchRedeem(d, q)));
        r.get(A + "Reference/generate_reference_code/{K}/{U}", q -> Reply.json(Data.record("reference_code", referenceCode(d, q))));
        r.get(A + "Reference/get_reference_details/{K}/{U}", q -> Reply.json(referrals(d, q)));
        r.get(A + "SeatBooking/index/{K}/{U}", q -> Reply.html(seatBooking(d, q)));
        r.get("give-feedback-for-teacher", q -> Reply.html(feedbackPage(d)));
        r.get(A + "Rating/get_batch_list/{K}/{U}", q -> Reply.json(ratingBatches(d, q)));
        r.get(A + "Rating/get_batch_teachers/{K}/{U}/{batch_id}", q -> Reply.json(teachers(d, q)));
        r.get(A + "Rating/submit_rating/{K}/{U}/{batch_id}/{teacher_id}/{rating}", q -> Reply.text(submitRating(d, q)));
        r.get(A + "Rating/get_ratings/{K}/{U}", q -> Reply.json(ratings(d, q)));
    }

    private static String uid(Request q) {
        return Data.str(q.user().get("id"));
    }

    // ---- wallet ----

    /** Credits less done debits, two decimals. */
    private static BigDecimal balance(Data d, String uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> t : d.where("wallet_transactions", "user_id", uid)) {
            BigDecimal amount = new BigDecimal(Data.str(t.get("amount")));
            if ("1".equals(Data.str(t.get("transType")))) {
                sum = sum.add(amount);
            } else if ("1".equals(Data.str(t.get("status")))) {
                sum = sum.subtract(amount);
            }
        }
        return sum.setScale(2);
    }

    /** Credits a valid, unused coupon to the wallet: {wallet_balance, message}. */
    private static Map<String, Object> walletCoupon(Data d, Request q) {
        String uid = uid(q);
        Map<String, Object> coupon = d.first("wallet_coupons", "code", q.param("code").trim().toUpperCase(Locale.ROOT));
        String message;
        if (coupon == null || !"1".equals(Data.str(coupon.get("status")))) {
            message = "Invalid coupon code";
        } else if (LocalDate.now().isAfter(LocalDate.parse(Data.str(coupon.get("end"))))) {
            message = "Coupon code expired";
        } else if (!Data.str(coupon.get("used_by")).isEmpty()) {
            message = "Coupon code already used";
        } else {
            coupon.put("used_by", uid);
            d.table("wallet_transactions").add(Data.record(
                    "trans_no", "WT" + d.nextId("wallet_transactions", "id"),
                    "id", d.nextId("wallet_transactions", "id"),
                    "user_id", uid, "transType", "1", "amount", Data.str(coupon.get("amount")), "status", "1",
                    "course_name", "", "batch_name", "", "subbatchName", "",
                    "created_on", LocalDate.now().toString()));
            message = "Coupon redeemed Successfully";
        }
        return Data.record("wallet_balance", balance(d, uid).toPlainString(), "message", message);
    }

    /** The user's transactions, newest first, as KDWalletStatementData. */
    private static List<Object> statement(Data d, Request q) {
        List<Map<String, Object>> rows = d.where("wallet_transactions", "user_id", uid(q));
        List<Object> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> t = rows.get(i);
            out.add(Data.record("trans_no", Data.str(t.get("trans_no")), "transType", Data.str(t.get("transType")),
                    "amount", Data.str(t.get("amount")), "status", Data.str(t.get("status")),
                    "course_name", Data.str(t.get("course_name")), "batch_name", Data.str(t.get("batch_name")),
                    "subbatchName", Data.str(t.get("subbatchName")), "created_on", Data.str(t.get("created_on"))));
        }
        return out;
    }

    /** A scholar code enrols the user in its batch once; the answers are the ones the app knows. */
    private static String batchRedeem(Data d, Request q) {
        String uid = uid(q);
        Map<String, Object> code = d.first("scholar_codes", "code", q.param("code").trim().toUpperCase(Locale.ROOT));
        if (code == null || !"1".equals(Data.str(code.get("status")))) {
            return "Coupon Code not valid";
        }
        if (LocalDate.now().isAfter(LocalDate.parse(Data.str(code.get("end"))))) {
            return "Coupon Code expired";
        }
        String usedBy = Data.str(code.get("used_by"));
        if (usedBy.equals(uid)) {
            return "You have already redeemed this Coupon code";
        }
        if (!usedBy.isEmpty()) {
            return "This Coupon code is already used";
        }
        Map<String, Object> batch = d.first("batches", "batch_id", Data.str(code.get("batch_id")));
        if (batch == null) {
            return "Some thing wrong try again..!";
        }
        code.put("used_by", uid);
        d.table("enrolments").add(Data.record("user_id", uid, "batch_id", Data.str(batch.get("batch_id")),
                "sub_batch_id", "0", "created_on", LocalDate.now().toString(),
                "end_date", Data.str(batch.get("batch_end_date"))));
        return "Coupon Code redeemed successfully";
    }

    // ---- reference code ----

    /** The user's code; a user without one gets a new code made of the name's letters and the id. */
    private static String referenceCode(Data d, Request q) {
        String uid = uid(q);
        Map<String, Object> row = d.first("reference_codes", "user_id", uid);
        if (row == null) {
            String letters = Data.str(q.user().get("name")).replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
            String code = (letters + "XXX").substring(0, 3) + String.format(Locale.ROOT, "%04d", Integer.parseInt(uid));
            row = Data.record("user_id", uid, "code", code);
            d.table("reference_codes").add(row);
        }
        return Data.str(row.get("code"));
    }

    private static List<Object> referrals(Data d, Request q) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> row = d.first("reference_codes", "user_id", uid(q));
        if (row == null) {
            return out;
        }
        for (Map<String, Object> r : d.where("referrals", "reference_code", Data.str(row.get("code")))) {
            out.add(Data.record("name", Data.str(r.get("name")), "batch_name", Data.str(r.get("batch_name")),
                    "amount", Data.str(r.get("amount")), "points_earned", Data.str(r.get("points_earned")),
                    "created_on", Data.str(r.get("created_on"))));
        }
        return out;
    }

    // ---- pages ----

    /** Upcoming slots with the seats left; the user's own bookings are marked. */
    @SuppressWarnings("unchecked")
    private static String seatBooking(Data d, Request q) {
        String uid = uid(q);
        String today = LocalDate.now().toString();
        StringBuilder html = new StringBuilder("<html><body><h3>Seat booking for ")
                .append(LibraryApi.esc(Data.str(q.user().get("name")))).append("</h3><table>")
                .append("<tr><th>Centre</th><th>Date</th><th>Time</th><th>Seats left</th><th></th></tr>");
        for (Map<String, Object> s : d.table("seat_slots")) {
            if (Data.str(s.get("date")).compareTo(today) < 0) {
                continue;
            }
            List<String> booked = Data.strs(s.get("booked"));
            int left = Integer.parseInt(Data.str(s.get("seats"))) - booked.size();
            html.append("<tr><td>").append(LibraryApi.esc(Data.str(s.get("centre")))).append("</td><td>")
                    .append(Data.str(s.get("date"))).append("</td><td>").append(LibraryApi.esc(Data.str(s.get("time"))))
                    .append("</td><td>").append(left).append("</td><td>")
                    .append(booked.contains(uid) ? "Booked" : left > 0 ? "Available" : "Full").append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    /** A form naming the teachers to give feedback on. */
    private static String feedbackPage(Data d) {
        StringBuilder html = new StringBuilder("<html><body><h3>Give feedback for a teacher</h3><form method=\"post\">")
                .append("<select name=\"teacher\">");
        for (Map<String, Object> t : d.table("teachers")) {
            html.append("<option value=\"").append(Data.str(t.get("id"))).append("\">")
                    .append(LibraryApi.esc(Data.str(t.get("name")))).append("</option>");
        }
        return html.append("</select><textarea name=\"feedback\"></textarea><button>Send</button></form></body></html>")
                .toString();
    }

    // ---- ratings ----

    private static boolean enrolled(Data d, String uid, String batchId) {
        for (Map<String, Object> e : d.where("enrolments", "user_id", uid)) {
            if (batchId.equals(Data.str(e.get("batch_id")))) {
                return true;
            }
        }
        return false;
    }

    /** The user's batches as BatchListModel rows. */
    private static List<Object> ratingBatches(Data d, Request q) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : d.table("batches")) {
            String id = Data.str(b.get("batch_id"));
            if (enrolled(d, uid(q), id)) {
                out.add(Data.record("id", id, "course_id", Data.str(b.get("course_id")),
                        "batch_name", Data.str(b.get("batch_name")), "batch_type", Data.str(b.get("batch_type"))));
            }
        }
        return out;
    }

    /** The teachers of a batch of the user's. */
    private static List<Object> teachers(Data d, Request q) {
        List<Object> out = new ArrayList<>();
        String batchId = q.param("batch_id");
        if (!enrolled(d, uid(q), batchId)) {
            return out;
        }
        for (Map<String, Object> t : d.table("teachers")) {
            if (Data.strs(t.get("batch_ids")).contains(batchId)) {
                out.add(Data.record("id", Data.str(t.get("id")), "name", Data.str(t.get("name"))));
            }
        }
        return out;
    }

    /** Stores (or replaces) the user's rating, 1 to 5, of a teacher of one of the user's batches. */
    private static String submitRating(Data d, Request q) {
        String uid = uid(q);
        String batchId = q.param("batch_id");
        Map<String, Object> teacher = d.first("teachers", "id", q.param("teacher_id"));
        if (!enrolled(d, uid, batchId) || teacher == null || !Data.strs(teacher.get("batch_ids")).contains(batchId)) {
            return "Invalid batch or teacher";
        }
        double rating;
        try {
            rating = Double.parseDouble(q.param("rating"));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) {
            return "Rating must be between 1 and 5";
        }
        List<Map<String, Object>> rows = d.table("ratings");
        rows.removeIf(r -> uid.equals(Data.str(r.get("user_id"))) && batchId.equals(Data.str(r.get("batch_id")))
                && Data.str(teacher.get("id")).equals(Data.str(r.get("teacher_id"))));
        rows.add(Data.record("user_id", uid, "batch_id", batchId, "teacher_id", Data.str(teacher.get("id")),
                "rating", String.valueOf(rating), "created_on", LocalDate.now().toString()));
        return "Rating submitted successfully";
    }

    /** The user's ratings, newest first: teacher name, qualities and image, the batch as comment. */
    private static List<Object> ratings(Data d, Request q) {
        List<Map<String, Object>> rows = d.where("ratings", "user_id", uid(q));
        String host = q.header("host");
        List<Object> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> r = rows.get(i);
            Map<String, Object> t = d.first("teachers", "id", Data.str(r.get("teacher_id")));
            Map<String, Object> b = d.first("batches", "batch_id", Data.str(r.get("batch_id")));
            if (t == null) {
                continue;
            }
            String image = Data.str(t.get("image"));
            out.add(Data.record("name", Data.str(t.get("name")), "qualities", Data.str(t.get("qualities")),
                    "comments", b == null ? "" : Data.str(b.get("batch_name")),
                    "rating", Double.parseDouble(Data.str(r.get("rating"))),
                    "image", image.isEmpty() || host.isEmpty() ? image : "http://" + host + "/uploaded/teachers/" + image));
        }
        return out;
    }
}
