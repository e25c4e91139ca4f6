/*
 * Reply holder whose only mapped key is data, an object that describes the running coupon. Every
 * field is a string kept as sent, and a missing key leaves its getter null. Date and time arrive
 * as separate fields so the caller can join them before parsing.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper of get_wall_coupon_detail. getData returns null when the key is missing. The
 * dates and times are joined by the home screen as "date time" and parsed there.
 */
public class CouponModel {

    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The running coupon offer. discount_value is the percentage shown as "% OFF".
     */
    public static class Data {

        @Expose
        private String coupon_code;
        /**
         * A string, so it needs parsing before any arithmetic; for example, "20" becomes the "20%
         * OFF" label.
         */
        @Expose
        private String discount_value;
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("start_time")
        @Expose
        private String startTime;
        @SerializedName("end_date")
        @Expose
        private String endDate;
        @SerializedName("end_time")
        @Expose
        private String endTime;

        public String getCoupon_code() {
            return coupon_code;
        }

        public String getDiscount_value() {
            return discount_value;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEndTime() {
            return endTime;
        }

    }

}
