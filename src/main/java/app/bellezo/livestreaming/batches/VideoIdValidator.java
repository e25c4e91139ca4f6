/*
 * Sorts a video id string into one of four kinds using regular expressions, after trimming it.
 * getVideoType decides in a fixed order. A blank id gives NONE. An id of exactly 11 letters,
 * digits, underscores or hyphens gives YOUTUBE. Next isMP4Id is tried, and anything left over is
 * UNKNOWN. isValidVideoId and getVideoTypeDescription both build on that result.
 */
package app.bellezo.livestreaming.batches;

import java.util.regex.Pattern;

public class VideoIdValidator {

    private static final Pattern YOUTUBE_ID_PATTERN = Pattern.compile(
            "^[a-zA-Z0-9_-]{11}$"
    );

    private static final Pattern NUMERIC_PATTERN = Pattern.compile(
            "^\\d+$"
    );

    private static final Pattern MP4_EXTENSION_PATTERN = Pattern.compile(
            ".*\\.mp4$",
            Pattern.CASE_INSENSITIVE
    );

    private static final Pattern AVI_EXTENSION_PATTERN = Pattern.compile(
            ".*\\.avi$",
            Pattern.CASE_INSENSITIVE
    );

    private static final Pattern MKV_EXTENSION_PATTERN = Pattern.compile(
            ".*\\.mkv$",
            Pattern.CASE_INSENSITIVE
    );

    private static final Pattern MOV_EXTENSION_PATTERN = Pattern.compile(
            ".*\\.mov$",
            Pattern.CASE_INSENSITIVE
    );

    /**
     * Checked with matches(), so the whole id must have this form: "Video-7" qualifies but
     * "myvideo_7" does not.
     */
    private static final Pattern VIDEO_PREFIX_PATTERN = Pattern.compile(
            "video[_-]?\\d+",
            Pattern.CASE_INSENSITIVE
    );

    public enum VideoType {
        YOUTUBE,
        MP4,
        UNKNOWN,
        NONE
    }


    public static VideoType getVideoType(String videoId) {
        if (videoId == null || videoId.trim().isEmpty()) {
            return VideoType.NONE;
        }

        // Trimming first means " abc-def_ghi " still passes the exact-length YouTube check.
        videoId = videoId.trim();

        // Order matters here. "12345678901" is both numeric and 11 characters long, so it comes
        // back as YOUTUBE and never as MP4.
        if (isYouTubeId(videoId)) {
            return VideoType.YOUTUBE;
        }

        if (isMP4Id(videoId)) {
            return VideoType.MP4;
        }

        return VideoType.UNKNOWN;
    }

    public static boolean isYouTubeId(String videoId) {
        if (videoId == null || videoId.trim().isEmpty()) {
            return false;
        }

        videoId = videoId.trim();

        return YOUTUBE_ID_PATTERN.matcher(videoId).matches();
    }


    public static boolean isMP4Id(String videoId) {
        if (videoId == null || videoId.trim().isEmpty()) {
            return false;
        }

        videoId = videoId.trim();

        // The extension checks ignore case, so "clip.MOV" counts. Besides .mp4, names ending in
        // .avi, .mkv or .mov also count as MP4, as do all-digit ids and video-prefixed ids.
        return NUMERIC_PATTERN.matcher(videoId).matches() ||
                MP4_EXTENSION_PATTERN.matcher(videoId).matches() ||
                AVI_EXTENSION_PATTERN.matcher(videoId).matches() ||
                MKV_EXTENSION_PATTERN.matcher(videoId).matches() ||
                MOV_EXTENSION_PATTERN.matcher(videoId).matches() ||
                VIDEO_PREFIX_PATTERN.matcher(videoId).matches();
    }


    /**
     * True for YOUTUBE and MP4 only. UNKNOWN ids and NONE (null, empty or whitespace-only) are
     * rejected.
     */
    public static boolean isValidVideoId(String videoId) {
        VideoType type = getVideoType(videoId);
        return type == VideoType.YOUTUBE || type == VideoType.MP4;
    }

    public static String getVideoTypeDescription(String videoId) {
        VideoType type = getVideoType(videoId);

        switch (type) {
            case YOUTUBE:
                return "YouTube Video";
            case MP4:
                return "MP4 Video";
            case UNKNOWN:
                return "Unknown Video Type";
            case NONE:
                return "No Video";
            default:
                return "Invalid";
        }
    }
}
