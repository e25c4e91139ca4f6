package app.bellezo.livestreaming.aitests;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;

import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnOptionClickListener optionClickListener;
    private List<ChatMessage> messages = new ArrayList<>();
    private SimpleDateFormat timeFormat;

    public interface OnOptionClickListener {
        void onOptionClick(String option);
        void onMultiSelectConfirm(List<String> selectedOptions);
    }

    public ChatAdapter(OnOptionClickListener listener) {
        this.optionClickListener = listener;
        // "hh:mm a" is a 12-hour clock with an AM/PM marker, for example 02:05 PM. The locale is
        // read once, here.
        this.timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // View types: 0 = bot, 1 = user, 3 = multi-select, anything else = options
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_chat_bot, parent, false);
            return new BotViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_chat_user, parent, false);
            return new UserViewHolder(view);
        } else if (viewType == 3) {
            // Multi-select reuses the options layout, so both holders look up the same view ids.
            View view = inflater.inflate(R.layout.item_chat_options, parent, false);
            return new MultiSelectViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_chat_options, parent, false);
            return new OptionsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);

        // Add entrance animation
        holder.itemView.setAlpha(0f);
        holder.itemView.setTranslationY(50f);

        // Every bind replays the fade and slide, not only the first. The full refreshes in
        // clearMessages and lockPreviousOptions make every visible row fade in again. The starting
        // values are set first so the row is never drawn in its final place before the animators
        // start.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(holder.itemView, "translationY", 50f, 0f);

        alphaAnimator.setDuration(400);
        translateAnimator.setDuration(400);

        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        translateAnimator.setInterpolator(new DecelerateInterpolator());

        alphaAnimator.start();
        translateAnimator.start();

        if (holder instanceof BotViewHolder) {
            ((BotViewHolder) holder).bind(message);
        } else if (holder instanceof UserViewHolder) {
            ((UserViewHolder) holder).bind(message);
        } else if (holder instanceof MultiSelectViewHolder) {
            ((MultiSelectViewHolder) holder).bind(message, optionClickListener);
        } else if (holder instanceof OptionsViewHolder) {
            ((OptionsViewHolder) holder).bind(message, optionClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void addMessage(ChatMessage message) {
        messages.add(message);
        // Only the new last position is announced: with 3 messages, the one added lands at index
        // 3.
        notifyItemInserted(messages.size() - 1);
    }

    public void clearMessages() {
        messages.clear();
        // Every position is gone, so a single-item notification would not fit here.
        notifyDataSetChanged();
    }

    /**
     * Locks every type 2 and 3 message in the list, not just the latest, by changing the message
     * objects in place. The full refresh rebinds them so their cards are built again in the locked
     * style.
     */
    public void lockPreviousOptions() {
        // Lock all option and multi-select messages (types 2 and 3)
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage msg = messages.get(i);
            if (msg.getType() == 2 ||
                    msg.getType() == 3) {
                msg.setLocked(true);
            }
        }
        notifyDataSetChanged();
    }

    private String getCurrentTime() {
        return timeFormat.format(new Date());
    }

    // ViewHolder for Bot Messages
    class BotViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        TextView timeText;

        BotViewHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.botMessageText);
            timeText = itemView.findViewById(R.id.botMessageTime);
        }

        void bind(ChatMessage message) {
            messageText.setText(message.getMessage());
            // The time is taken when the row is bound, not when the message was sent. Any rebind
            // shows the current time again.
            timeText.setText(getCurrentTime());
        }
    }

    // ViewHolder for User Messages
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        TextView timeText;

        UserViewHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.userMessageText);
            timeText = itemView.findViewById(R.id.userMessageTime);
        }

        void bind(ChatMessage message) {
            messageText.setText(message.getMessage());
            timeText.setText(getCurrentTime());
        }
    }

    // ViewHolder for Options Messages
    class OptionsViewHolder extends RecyclerView.ViewHolder {
        TextView questionText;
        TextView timeText;
        LinearLayout optionsContainer;

        OptionsViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.optionsQuestionText);
            timeText = itemView.findViewById(R.id.optionsMessageTime);
            optionsContainer = itemView.findViewById(R.id.optionsContainer);
        }

        void bind(ChatMessage message, OnOptionClickListener listener) {
            // Cards are built again on every bind and the container is emptied first. Without the
            // emptying, a recycled holder would keep the cards from its last message beside the
            // new ones.
            questionText.setText(message.getMessage());
            timeText.setText(getCurrentTime());

            // Clear previous options
            optionsContainer.removeAllViews();

            // Add option cards
            if (message.getOptions() != null) {
                for (int i = 0; i < message.getOptions().length; i++) {
                    String option = message.getOptions()[i];
                    MaterialCardView optionCard = createOptionCard(option, listener, i, message.isLocked());
                    optionsContainer.addView(optionCard);
                }
            }
        }

        private MaterialCardView createOptionCard(String option, OnOptionClickListener listener, int index, boolean isLocked) {
            MaterialCardView cardView = new MaterialCardView(itemView.getContext());
            // Margins and paddings here are raw pixels, while setTextSize values are in sp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 12, 0, 12);
            cardView.setLayoutParams(params);
            cardView.setRadius(16f);
            cardView.setCardElevation(4f);
            cardView.setUseCompatPadding(true);

            // A locked card gets no click listener further down. Since cards are never reused, no
            // listener is left over from an unlocked bind.
            if (isLocked) {
                cardView.setCardBackgroundColor(0xFFF3F4F6);
                cardView.setStrokeWidth(2);
                cardView.setStrokeColor(0xFFD1D5DB);
                cardView.setClickable(false);
                cardView.setFocusable(false);
                cardView.setAlpha(0.6f);
            } else {
                cardView.setCardBackgroundColor(0xFFFFFFFF);
                cardView.setStrokeWidth(2);
                cardView.setStrokeColor(0xFFE0E7FF);
                cardView.setClickable(true);
                cardView.setFocusable(true);
            }

            // Create content layout
            LinearLayout contentLayout = new LinearLayout(itemView.getContext());
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.setPadding(20, 16, 20, 16);
            contentLayout.setGravity(Gravity.CENTER_VERTICAL);

            // Option number
            TextView numberText = new TextView(itemView.getContext());
            // Options are numbered from 1: index 0 shows "1".
            numberText.setText(String.valueOf(index + 1));
            numberText.setTextSize(16);
            numberText.setTextColor(isLocked ? 0xFF9CA3AF : 0xFF4F46E5);
            numberText.setPadding(0, 0, 16, 0);
            numberText.setTypeface(null, android.graphics.Typeface.BOLD);

            // Option text
            TextView optionText = new TextView(itemView.getContext());
            optionText.setText(option);
            optionText.setTextSize(15);
            optionText.setTextColor(isLocked ? 0xFF6B7280 : 0xFF1F2937);
            // Width 0 with weight 1 lets the option text take the leftover width, which pushes the
            // arrow or lock glyph to the end of the row.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
            );
            optionText.setLayoutParams(textParams);

            // Arrow or lock
            TextView arrowText = new TextView(itemView.getContext());
            arrowText.setText(isLocked ? "🔒" : "→");
            arrowText.setTextSize(18);
            arrowText.setTextColor(isLocked ? 0xFF9CA3AF : 0xFF4F46E5);
            arrowText.setPadding(16, 0, 0, 0);

            contentLayout.addView(numberText);
            contentLayout.addView(optionText);
            contentLayout.addView(arrowText);

            cardView.addView(contentLayout);

            // Add click listener only if not locked
            if (!isLocked) {
                cardView.setOnClickListener(v -> {
                    // With no listener the card still looks clickable, but a tap does nothing, not
                    // even the press animation.
                    if (listener != null) {
                        // Animate card click
                        v.animate()
                                .scaleX(0.95f)
                                .scaleY(0.95f)
                                .setDuration(100)
                                .withEndAction(() -> {
                                    v.animate()
                                            .scaleX(1f)
                                            .scaleY(1f)
                                            .setDuration(100)
                                            .start();
                                    // The callback runs in the end action, about 100 ms after the
                                    // tap. Each tap fires its own callback until the message is
                                    // locked and rebound.
                                    listener.onOptionClick(option);
                                })
                                .start();
                    }
                });
            }

            return cardView;
        }
    }

    // ViewHolder for Multi-Select Messages
    class MultiSelectViewHolder extends RecyclerView.ViewHolder {
        TextView questionText;
        TextView timeText;
        LinearLayout optionsContainer;
        Set<String> selectedOptions = new HashSet<>();

        MultiSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.optionsQuestionText);
            timeText = itemView.findViewById(R.id.optionsMessageTime);
            optionsContainer = itemView.findViewById(R.id.optionsContainer);
        }

        void bind(ChatMessage message, OnOptionClickListener listener) {
            questionText.setText(message.getMessage());
            timeText.setText(getCurrentTime());

            // Clear previous options
            optionsContainer.removeAllViews();
            // Ticks live only in this holder, not in the message. Every rebind clears them,
            // including a scroll-away or the full refresh from lockPreviousOptions, so selections
            // not yet confirmed are dropped and every card starts unticked.
            selectedOptions.clear();

            boolean isLocked = message.isLocked();

            // Add option cards with checkboxes
            if (message.getOptions() != null) {
                for (int i = 0; i < message.getOptions().length; i++) {
                    String option = message.getOptions()[i];
                    MaterialCardView optionCard = createMultiSelectCard(option, i, isLocked);
                    optionsContainer.addView(optionCard);
                }

                // Add confirm button only if not locked
                if (!isLocked) {
                    // The confirm button or the confirmed note is added only when options exist. A
                    // message with null options shows its question and nothing below it.
                    Button confirmButton = createConfirmButton(listener);
                    optionsContainer.addView(confirmButton);
                } else {
                    // Show "Confirmed" text when locked
                    TextView confirmedText = new TextView(itemView.getContext());
                    confirmedText.setText("✓ Selection confirmed and locked");
                    confirmedText.setTextSize(14);
                    confirmedText.setTextColor(0xFF10B981);
                    confirmedText.setPadding(20, 24, 20, 12);
                    confirmedText.setTypeface(null, android.graphics.Typeface.BOLD);
                    optionsContainer.addView(confirmedText);
                }
            }
        }

        private MaterialCardView createMultiSelectCard(String option, int index, boolean isLocked) {
            MaterialCardView cardView = new MaterialCardView(itemView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 12, 0, 12);
            cardView.setLayoutParams(params);
            cardView.setRadius(16f);
            cardView.setCardElevation(4f);
            cardView.setUseCompatPadding(true);

            // Check if this is a header
            boolean isHeader = option.startsWith("📚");

            // Options that start with the book glyph are headers. They return before the lock
            // styling, so they never get a click listener, never enter the selection and never dim
            // when locked.
            if (isHeader) {
                // Style header cards differently
                cardView.setCardBackgroundColor(0xFFEEF2FF); // Light purple background
                cardView.setStrokeWidth(0); // No border
                cardView.setClickable(false);
                cardView.setFocusable(false);
                cardView.setCardElevation(0f);

                TextView headerText = new TextView(itemView.getContext());
                headerText.setText(option);
                headerText.setTextSize(16);
                headerText.setTextColor(0xFF4F46E5);
                headerText.setTypeface(null, android.graphics.Typeface.BOLD);
                headerText.setPadding(20, 12, 20, 12);

                cardView.addView(headerText);
                return cardView;
            }

            // When locked, the lock glyph takes the checkbox's place on every card that is not a
            // header. Earlier ticks are not shown, because the set was cleared on bind.
            if (isLocked) {
                cardView.setCardBackgroundColor(0xFFF3F4F6);
                cardView.setStrokeWidth(2);
                cardView.setStrokeColor(0xFFD1D5DB);
                cardView.setClickable(false);
                cardView.setFocusable(false);
                cardView.setAlpha(0.6f);
            } else {
                cardView.setCardBackgroundColor(0xFFFFFFFF);
                cardView.setStrokeWidth(2);
                cardView.setStrokeColor(0xFFE0E7FF);
                cardView.setClickable(true);
                cardView.setFocusable(true);
            }

            // Create content layout
            LinearLayout contentLayout = new LinearLayout(itemView.getContext());
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.setPadding(20, 16, 20, 16);
            contentLayout.setGravity(Gravity.CENTER_VERTICAL);

            // Checkbox drawn as text
            TextView checkBox = new TextView(itemView.getContext());
            checkBox.setText(isLocked ? "🔒" : "☐");
            checkBox.setTextSize(20);
            checkBox.setTextColor(isLocked ? 0xFF9CA3AF : 0xFF4F46E5);
            checkBox.setPadding(0, 0, 16, 0);
            checkBox.setTag("unchecked");

            // Remove bullet point from option name
            String cleanOption = option.replace("  • ", "");

            // Option text
            TextView optionText = new TextView(itemView.getContext());
            // replace drops every "  • " in the string, not only a leading one. "  • Math" shows
            // as "Math".
            optionText.setText(cleanOption);
            optionText.setTextSize(15);
            optionText.setTextColor(isLocked ? 0xFF6B7280 : 0xFF1F2937);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
            );
            optionText.setLayoutParams(textParams);

            contentLayout.addView(checkBox);
            contentLayout.addView(optionText);

            cardView.addView(contentLayout);

            // Add click listener only if not locked
            if (!isLocked) {
                cardView.setOnClickListener(v -> {
                    // Animate
                    v.animate()
                            .scaleX(0.98f)
                            .scaleY(0.98f)
                            .setDuration(100)
                            .withEndAction(() -> {
                                v.animate()
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setDuration(100)
                                        .start();

                                // Toggle selection - store the FULL option name with bullet for comparison
                                if (selectedOptions.contains(option)) {
                                    selectedOptions.remove(option);
                                    checkBox.setText("☐");
                                    checkBox.setTag("unchecked");
                                    cardView.setCardBackgroundColor(0xFFFFFFFF);
                                    cardView.setStrokeColor(0xFFE0E7FF);
                                } else {
                                    // The set keeps the raw option string, bullet included, so
                                    // onMultiSelectConfirm receives the strings as given in
                                    // getOptions(), not the cleaned text on screen. Being a set,
                                    // two options with equal text count as one.
                                    selectedOptions.add(option);
                                    checkBox.setText("☑");
                                    checkBox.setTag("checked");
                                    cardView.setCardBackgroundColor(0xFFEEF2FF);
                                    cardView.setStrokeColor(0xFF4F46E5);
                                }
                            })
                            .start();
                });
            }

            return cardView;
        }

        private Button createConfirmButton(OnOptionClickListener listener) {
            Button confirmButton = new Button(itemView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 24, 0, 12);
            confirmButton.setLayoutParams(params);
            confirmButton.setText("Confirm Selection");
            confirmButton.setTextColor(0xFFFFFFFF);
            confirmButton.setBackgroundColor(0xFF10B981);
            confirmButton.setAllCaps(false);
            confirmButton.setTextSize(16);
            confirmButton.setPadding(20, 16, 20, 16);

            confirmButton.setOnClickListener(v -> {
                // With nothing ticked the user gets a short toast and no callback is made.
                if (selectedOptions.isEmpty()) {
                    android.widget.Toast.makeText(itemView.getContext(),
                            "Please select at least one option",
                            android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }

                if (listener != null) {
                    // A copy is handed over so a later clear on rebind does not empty the caller's
                    // list. HashSet order is not display order, so the list can come back in any
                    // order.
                    listener.onMultiSelectConfirm(new ArrayList<>(selectedOptions));
                }
            });

            return confirmButton;
        }
    }
}
