/*
 * Renders a scrolling chat of user and bot messages in a RecyclerView, where some bot messages
 * offer a set of choices as either a dropdown spinner or a row of chips. Each message's type code
 * picks both the layout inflated in onCreateViewHolder and the holder cast in onBindViewHolder.
 * Choice messages carry option labels and ids in two lists read by the same index. When the user
 * picks one, the holder reports the id, label and the message's spinnerType to the single
 * OnOptionSelectedListener given at construction.
 */
package app.bellezo.livestreaming.freepdfs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapterFreePdfs extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so the caller changes this list and must notify the adapter
     * itself.
     */
    private List<ChatMessageFreepdfs> messages;
    private Context context;
    private OnOptionSelectedListener listener;

    public interface OnOptionSelectedListener {
        /**
         * spinnerType is the value from the message that offered the choice, passed through
         * unchanged from both spinner and chip rows.
         */
        void onOptionSelected(String optionId, String optionName, String spinnerType);
    }

    public ChatAdapterFreePdfs(Context context, List<ChatMessageFreepdfs> messages, OnOptionSelectedListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the message's raw type code; TYPE_BOT_OPTIONS (2) and any unknown code match no
        // case in onCreateViewHolder, so they render as a plain bot message.
        return messages.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        switch (viewType) {
            case ChatMessageFreepdfs.TYPE_USER:
                view = inflater.inflate(R.layout.chat_message_user, parent, false);
                return new UserMessageViewHolder(view);
            case ChatMessageFreepdfs.TYPE_BOT_SPINNER:
                view = inflater.inflate(R.layout.chat_message_bot_spinner, parent, false);
                return new BotSpinnerViewHolder(view);
            case ChatMessageFreepdfs.TYPE_BOT_CHIPS:
                view = inflater.inflate(R.layout.chat_message_bot_chips, parent, false);
                return new BotChipsViewHolder(view);
            // Covers TYPE_BOT and every other unmatched code, in step with the default in
            // onBindViewHolder so the cast there gets the holder it expects.
            default:
                view = inflater.inflate(R.layout.chat_message_bot, parent, false);
                return new BotMessageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatMessageFreepdfs message = messages.get(position);
        // Switching on the holder's type rather than the message's keeps each cast matched to the
        // holder class created for that type.
        switch (holder.getItemViewType()) {
            case ChatMessageFreepdfs.TYPE_USER:
                ((UserMessageViewHolder) holder).bind(message);
                break;
            case ChatMessageFreepdfs.TYPE_BOT:
            default:
                ((BotMessageViewHolder) holder).bind(message);
                break;
            case ChatMessageFreepdfs.TYPE_BOT_SPINNER:
                ((BotSpinnerViewHolder) holder).bind(message, listener);
                break;
            case ChatMessageFreepdfs.TYPE_BOT_CHIPS:
                ((BotChipsViewHolder) holder).bind(message, listener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class UserMessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;

        UserMessageViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.messageText);
        }

        void bind(ChatMessageFreepdfs message) {
            messageText.setText(message.getMessage());
        }
    }

    static class BotMessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;

        BotMessageViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.messageText);
        }

        void bind(ChatMessageFreepdfs message) {
            messageText.setText(message.getMessage());
        }
    }

    static class BotChipsViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        ChipGroup chipGroup;
        /**
         * Id of the chip last clicked in this holder; it lives on the holder, not on the message,
         * and survives rebinds of the same holder.
         */
        private String lastSelectedId = null;

        BotChipsViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.messageText);
            chipGroup = itemView.findViewById(R.id.chipGroup);
        }

        void bind(ChatMessageFreepdfs message, OnOptionSelectedListener listener) {
            messageText.setText(message.getMessage());
            // The holder is reused across binds, so old chips are removed first; otherwise each
            // bind would append another full set.
            chipGroup.removeAllViews();
            // Lets the group uncheck the previously checked chip when another one is checked.
            chipGroup.setSingleSelection(true);

            if (message.getOptions() != null && message.getOptionIds() != null) {
                // Loops over the label count and reads ids at the same index, so optionIds must be
                // at least as long as options.
                for (int i = 0; i < message.getOptions().size(); i++) {
                    String optionName = message.getOptions().get(i);
                    String optionId = message.getOptionIds().get(i);

                    Chip chip = new Chip(itemView.getContext());
                    chip.setText(optionName);
                    chip.setCheckable(true);
                    chip.setClickable(true);

                    // Set default white background and text color
                    chip.setChipBackgroundColor(ColorStateList.valueOf(
                            itemView.getContext().getResources().getColor(android.R.color.white)));
                    chip.setTextColor(itemView.getContext().getResources().getColor(R.color.chip_text_color));

                    // Add a border
                    chip.setChipStrokeColorResource(R.color.chip_stroke_color);
                    // Stroke width and corner radius are pixel values, not dp.
                    chip.setChipStrokeWidth(3f);
                    chip.setChipCornerRadius(50f);

                    // Check if this chip was last selected
                    if (optionId.equals(lastSelectedId)) {
                        chip.setChecked(true);
                    }

                    // Without a listener the click still toggles the checkable chip itself but
                    // records and reports nothing.
                    chip.setOnClickListener(v -> {
                        if (listener != null) {
                            lastSelectedId = optionId;
                            // The chip has already toggled by the time this runs, so forcing it
                            // checked stops a second click on the selected chip from clearing it.
                            chip.setChecked(true);
                            listener.onOptionSelected(optionId, optionName, message.getSpinnerType());
                        }
                    });
                    chipGroup.addView(chip);
                }
            }
        }
    }

    static class BotSpinnerViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        Spinner spinner;
        /**
         * Reset on every bind before the listener is attached, so the next onItemSelected callback
         * is ignored.
         */
        private boolean isFirstSelection = true;

        BotSpinnerViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.messageText);
            spinner = itemView.findViewById(R.id.categorySpinner);
        }

        void bind(ChatMessageFreepdfs message, OnOptionSelectedListener listener) {
            messageText.setText(message.getMessage());

            if (message.getOptions() != null && message.getOptionIds() != null) {
                String hint = getHintForSpinnerType(message.getSpinnerType());

                ArrayList<String> spinnerItems = new ArrayList<>();
                // The hint takes position 0 and shifts every option down by one; the selection
                // handler undoes that shift.
                spinnerItems.add(hint);
                spinnerItems.addAll(message.getOptions());

                ArrayAdapter<String> adapter = new ArrayAdapter<>(itemView.getContext(),
                        android.R.layout.simple_spinner_item, spinnerItems);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                // Shows the hint on each bind, so a rebound spinner never displays an earlier
                // choice.
                spinner.setSelection(0);

                // Reset first selection flag
                isFirstSelection = true;

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Skip the first selection event after binding
                        if (isFirstSelection) {
                            // Clearing the flag here means only one callback is swallowed per
                            // bind.
                            isFirstSelection = false;
                            return;
                        }

                        // Position 0 is the hint and is never reported. Example: options [Physics,
                        // Chemistry] with ids [p1, c1]; choosing position 2 reads index 1 and
                        // reports c1 and Chemistry.
                        if (position > 0 && listener != null) {
                            String selectedId = message.getOptionIds().get(position - 1);
                            String selectedName = message.getOptions().get(position - 1);
                            listener.onOptionSelected(selectedId, selectedName, message.getSpinnerType());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
            }
        }

        /**
         * Matches spinnerType without regard to case, so "Category" and "CATEGORY" give the same
         * hint; null or an unrecognised value gets the generic prompt.
         */
        private String getHintForSpinnerType(String spinnerType) {
            if (spinnerType == null) return "Select an option";
            switch (spinnerType.toLowerCase()) {
                case "category":
                    return "Select a Category";
                case "subject":
                    return "Select a Subject";
                case "topic":
                    return "Select a Topic";
                case "subtopic":
                    return "Select a Sub-Topic";
                default:
                    return "Select an option";
            }
        }
    }
}
