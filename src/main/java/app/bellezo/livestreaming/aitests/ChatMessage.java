/*
 * A chat row whose text, type and options are fixed at creation; only locked can change later.
 */
package app.bellezo.livestreaming.aitests;

/**
 * One chat row. type selects the layout in ChatAdapter: 0 bot text, 1 user text, 2 single-choice
 * options, 3 multi-select options. options is null for the two text types. locked is set on the
 * option rows when the adapter locks earlier options; locked cards are greyed and take no taps.
 */
public class ChatMessage {

    private final String message;
    private final int type;
    private final String[] options;
    /**
     * Starts false, so a new option row takes taps until the adapter locks it.
     */
    private boolean locked;

    public ChatMessage(String message, int type) {
        // Text rows get null options, as the two text types expect.
        this(message, type, null);
    }

    public ChatMessage(String message, int type, String[] options) {
        this.message = message;
        this.type = type;
        // The array is stored as passed, not copied, so later changes by the caller show in the
        // row.
        this.options = options;
    }

    public String getMessage() { return message; }
    public int getType() { return type; }
    public String[] getOptions() { return options; }

    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }
}
