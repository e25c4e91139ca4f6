/*
 * Holds one chat row's data for the chat adapter: its text, a type code choosing how it is shown,
 * option labels with their ids at matching indexes, and a spinnerType that picks the spinner hint
 * and is passed back with each choice. Every field can be changed through its setter.
 */
package app.bellezo.livestreaming.freepdfs;

import java.util.ArrayList;

public class ChatMessageFreepdfs {
    /**
     * Type codes returned by getType; the adapter inflates a distinct layout for user, bot,
     * spinner and chips, while TYPE_BOT_OPTIONS is shown like a plain bot message.
     */
    public static final int TYPE_USER = 0;
    public static final int TYPE_BOT = 1;
    public static final int TYPE_BOT_OPTIONS = 2;
    public static final int TYPE_BOT_SPINNER = 3;
    public static final int TYPE_BOT_CHIPS = 4;

    private String message;
    private int type;
    /**
     * Labels and ids are read in pairs by index; plain text rows may leave both null.
     */
    private ArrayList<String> options;
    private ArrayList<String> optionIds;
    private String spinnerType;

    public ChatMessageFreepdfs(String message, int type, ArrayList<String> options, ArrayList<String> optionIds, String spinnerType) {
        this.message = message;
        this.type = type;
        this.options = options;
        this.optionIds = optionIds;
        this.spinnerType = spinnerType;
    }

    public String getMessage() { return message; }
    public int getType() { return type; }
    public ArrayList<String> getOptions() { return options; }
    public ArrayList<String> getOptionIds() { return optionIds; }
    public String getSpinnerType() { return spinnerType; }

    public void setMessage(String message) { this.message = message; }
    public void setType(int type) { this.type = type; }
    public void setOptions(ArrayList<String> options) { this.options = options; }
    public void setOptionIds(ArrayList<String> optionIds) { this.optionIds = optionIds; }
    public void setSpinnerType(String spinnerType) { this.spinnerType = spinnerType; }
}
