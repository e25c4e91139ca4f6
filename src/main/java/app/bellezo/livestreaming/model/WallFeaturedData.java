/*
 * Carries one batch from a list response to the adapters and adds two views derived from its raw
 * strings. getDiscountPercentage combines batchFee with discountBatchFee, and getFormattedDuration
 * turns batchDuration into a label. Both helpers only read fields, keep no state and may be called
 * in any order. Neither throws on bad text: they fall back to 0 or "N/A".
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One batch of the featured, all-courses, free-batch and skill lists. Fields stay null when a key
 * is absent. Flags ("1"/"0") and prices are strings; days_remaining and user_subscribe_batch are
 * numbers and are null when missing, so unboxing them needs a check. videoYoutubeId and videoTitle
 * hold comma-separated lists that the adapters split index by index.
 */
public class WallFeaturedData {

    @Expose
    private String id;
    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("course_id")
    @Expose
    private String courseId;
    @SerializedName("course_name")
    @Expose
    private String courseName;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("batch_start_date")
    @Expose
    private String batchStartDate;
    @SerializedName("batch_end_date")
    @Expose
    private String batchEndDate;
    @SerializedName("batch_fee")
    @Expose
    private String batchFee;
    @SerializedName("discount_batch_fee")
    @Expose
    private String discountBatchFee;
    @SerializedName("batch_type")
    @Expose
    private String batchType;
    /**
     * batchDuration is the day count that getFormattedDuration parses as a whole number; any other
     * text shows as "N/A".
     */
    @SerializedName("batch_duration")
    @Expose
    private String batchDuration;
    @SerializedName("batch_list_mode")
    @Expose
    private String batchListMode;
    @Expose
    private String description;
    @SerializedName("download_video")
    @Expose
    private String downloadVideo;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @Expose
    private String explore;
    @Expose
    private String live;
    @SerializedName("live_id")
    @Expose
    private String liveId;
    @SerializedName("youtube_id")
    @Expose
    private String youtubeId;
    @SerializedName("video_youtube_id")
    @Expose
    private String videoYoutubeId;
    /**
     * videoTitle binds to the key videoTitle as written, while the field above it uses the
     * snake_case key video_youtube_id.
     */
    @Expose
    private String videoTitle;
    @SerializedName("banner_image_name")
    @Expose
    private String bannerImageName;
    @SerializedName("android_image")
    @Expose
    private String androidImage;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @Expose
    private String couponAmount;
    @Expose
    private String cariculam;
    @Expose
    private String subbatches;
    @SerializedName("subscribe_batch_id")
    @Expose
    private String subscribeBatchId;
    @Expose
    private String topic_mode;
    @Expose
    private String batch_validity;
    @Expose
    private String course_duration;
    /**
     * The same flag KdSkillData reads from "mentor_batch"; "1" marks a mentor batch.
     */
    @SerializedName("mentor_batch")
    @Expose
    private String neetu_batch;
    /**
     * days_remaining is a number here but a string in WallMyClassesNewData, so the two lists
     * cannot share parsing code for it.
     */
    @Expose
    private Integer days_remaining;
    @Expose
    private Integer user_subscribe_batch;

    public String getId() {
        return id;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getBatchStartDate() {
        return batchStartDate;
    }

    public String getBatchEndDate() {
        return batchEndDate;
    }

    public String getBatchFee() {
        return batchFee;
    }

    public String getDiscountBatchFee() {
        return discountBatchFee;
    }

    public String getBatchType() {
        return batchType;
    }

    public String getBatchDuration() {
        return batchDuration;
    }

    public String getBatchListMode() {
        return batchListMode;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadVideo() {
        return downloadVideo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExplore() {
        return explore;
    }

    public String getLive() {
        return live;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getVideoYoutubeId() {
        return videoYoutubeId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getBannerImageName() {
        return bannerImageName;
    }

    public String getAndroidImage() {
        return androidImage;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCariculam() {
        return cariculam;
    }

    public String getSubbatches() {
        return subbatches;
    }

    public String getSubscribeBatchId() {
        return subscribeBatchId;
    }

    public String getTopic_mode() {
        return topic_mode;
    }

    public String getBatch_validity() {
        return batch_validity;
    }

    public String getCourse_duration() {
        return course_duration;
    }

    public String getNeetu_batch() {
        return neetu_batch;
    }

    public Integer getDays_remaining() {
        return days_remaining;
    }

    public Integer getUser_subscribe_batch() {
        return user_subscribe_batch;
    }

    // Returns discount percentage as integer
    public int getDiscountPercentage() {
        // Same rule as KdSkillData: 0 for missing, unparseable or non-positive prices, otherwise
        // the saving over batchFee as a percentage, truncated toward zero.
        try {
            // If either price is null or empty, this returns 0 before any parsing, so a missing
            // key raises no exception.
            if (batchFee == null || batchFee.isEmpty() || discountBatchFee == null || discountBatchFee.isEmpty()) {
                return 0;
            }

            // Both strings may carry decimals, e.g. "999.50". Text with a currency sign or a comma
            // throws NumberFormatException and ends in the catch below.
            double originalPrice = Double.parseDouble(batchFee);
            double discountPrice = Double.parseDouble(discountBatchFee);

            // This guard prevents a division by zero, which on doubles would give Infinity or NaN
            // instead of an error; a zero or negative fee yields 0.
            if (originalPrice <= 0) return 0;

            // Worked example: batchFee "1000" and discountBatchFee "750" give (1000 - 750) / 1000
            // * 100 = 25.0; with "666.5" instead, the result is 33.35.
            double discount = ((originalPrice - discountPrice) / originalPrice) * 100;
            // The cast drops the fraction, so 33.35 becomes 33. A discounted fee above the fee,
            // such as 120 against 100, gives a negative result, -20.
            return (int) discount;
        } catch (NumberFormatException e) {
            // The stack trace goes only to standard error, and the caller still receives 0, so it
            // cannot tell a parse failure from no discount.
            e.printStackTrace();
            return 0;
        }
    }

    // Returns formatted duration (e.g., "3 Months", "1 Year")
    public String getFormattedDuration() {
        // batchDuration is a day count. Only the largest unit that fits is used; a missing or
        // non-integer value gives "N/A".
        try {
            if (batchDuration == null || batchDuration.isEmpty()) {
                return "N/A";
            }

            // Integer.parseInt rejects decimals and surrounding spaces, so "90.0" or " 90" reach
            // the catch and show "N/A".
            int days = Integer.parseInt(batchDuration);
            // The checks run from the largest unit down, each with integer division, so 400 days
            // gives 400 / 365 = 1 Year and the remaining 35 days are dropped.
            if (days >= 365) {
                int years = days / 365;
                return years + (years == 1 ? " Year" : " Years");
            } else if (days >= 30) {
                // Every 30 days count as a month: 90 gives 3 Months, 59 gives 1 Month, and 364
                // gives 12 Months because it falls below the year threshold.
                int months = days / 30;
                return months + (months == 1 ? " Month" : " Months");
            } else if (days >= 7) {
                int weeks = days / 7;
                return weeks + (weeks == 1 ? " Week" : " Weeks");
            } else {
                // Values under 7, including 0 and negatives, are shown as days: 0 gives "0 Days"
                // and 1 gives "1 Day".
                return days + (days == 1 ? " Day" : " Days");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "N/A";
        }
    }

}
