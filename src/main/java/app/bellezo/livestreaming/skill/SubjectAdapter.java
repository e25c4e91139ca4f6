/*
 * Shows subjects as expandable cards in a RecyclerView. Each bind reads the subject model's
 * expanded flag and then does one of three things: it hides the children, shows a nested topic
 * list driven by TopicAdapter, or shows three section tabs when the subject has no topics. Tapping
 * a header flips that flag on the model and rebinds the row, so expanded state lives in the
 * subject list and not in the recycled holders. Tapping a tab or a topic writes the subject and
 * topic ids to the "sq_user" preferences, then starts CourseDetailVideoDownload with a default tab
 * index where 0 is videos, 1 is PDFs and 2 is quiz.
 */
package app.bellezo.livestreaming.skill;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.content.CourseDetailVideoDownload;
import app.bellezo.livestreaming.model.CartPackageData;
import app.bellezo.livestreaming.model.CourseDetailQuizData;

import java.util.List;

/**
 * Adapter for subjects RecyclerView with expandable behavior
 */
public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {

    /**
     * Used for inflating rows, reading colors, writing preferences and starting activities.
     * startActivity is called without FLAG_ACTIVITY_NEW_TASK, so this needs to be an Activity
     * context.
     */
    private final Context context;
    /**
     * Held by reference, not copied. getItemCount follows its size, and each element also carries
     * the row's expanded flag.
     */
    private final List<KDSkillDetailActivity.SubjectModel> subjects;
    /**
     * Not called by this adapter. It is handed unchanged to each TopicAdapter built for an
     * expanded subject.
     */
    private final ContentLoader contentLoader;

    /**
     * Contract for fetching a topic's content: given a subject id and topic id, the implementation
     * reports the results through the callback.
     */
    public interface ContentLoader {
        void loadContent(String subjectId, String topicId, ContentCallback callback);
    }

    /**
     * Receives the three content lists for one subject and topic pair, with videos and PDFs both
     * typed as CartPackageData.
     */
    public interface ContentCallback {
        void onContentLoaded(List<CartPackageData> videos, List<CartPackageData> pdfs, List<CourseDetailQuizData> quizzes);
    }

    public SubjectAdapter(Context context, List<KDSkillDetailActivity.SubjectModel> subjects, ContentLoader contentLoader) {
        this.context = context;
        this.subjects = subjects;
        this.contentLoader = contentLoader;
    }

    @NonNull
    @Override
    public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_subject, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, int position) {
        KDSkillDetailActivity.SubjectModel subject = subjects.get(position);

        holder.tvSubjectName.setText(subject.getName());
        holder.ivSubjectIcon.setImageResource(subject.getIconRes());

        if (subject.hasTopics()) {
            // For example, 5 topics with 2 completed shows "5 Topics" and "2/5 Completed".
            holder.tvTopicCount.setText(subject.getTopicCount() + " Topics");
            holder.tvCompletionStatus.setText(subject.getCompletedCount() + "/" + subject.getTopicCount() + " Completed");
            holder.tvCompletionStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvTopicCount.setText("No Topics");
            holder.tvCompletionStatus.setVisibility(View.GONE);
        }

        // The value is passed as is, so its meaning depends on the ProgressBar's max set in the
        // layout.
        holder.progressSubject.setProgress(subject.getProgress());

        // Each branch sets the visibility of both rvTopics and layoutSectionTabs. Holders are
        // recycled, so leaving one unset could show a previous row's children.
        if (subject.isExpanded()) {
            holder.ivExpandIcon.setRotation(180);
            if (subject.hasTopics()) {
                holder.rvTopics.setVisibility(View.VISIBLE);
                holder.layoutSectionTabs.setVisibility(View.GONE);
                // Builds a fresh LayoutManager and TopicAdapter on every bind of an expanded
                // subject that has topics.
                setupTopicsRecyclerView(holder.rvTopics, subject);
            } else {
                // Skip topic level, show section tabs directly
                holder.layoutSectionTabs.setVisibility(View.VISIBLE);
                holder.rvTopics.setVisibility(View.GONE);
                setupDirectSections(holder, subject);
            }
        } else {
            holder.ivExpandIcon.setRotation(0);
            holder.rvTopics.setVisibility(View.GONE);
            holder.layoutSectionTabs.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and captures this bind's position. The toggle
        // changes the model first, and notifyItemChanged then rebinds the row so the branch above
        // picks the new layout; the arrow animation runs afterwards on the same holder.
        holder.layoutSubjectHeader.setOnClickListener(v -> {
            subject.setExpanded(!subject.isExpanded());
            notifyItemChanged(position);
            animateExpand(holder.ivExpandIcon, subject.isExpanded());
        });
    }

    /**
     * Nested scrolling is turned off so the inner list scrolls together with the outer subject
     * list.
     */
    private void setupTopicsRecyclerView(RecyclerView recyclerView, KDSkillDetailActivity.SubjectModel subject) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // The subject id is passed down so that a topic tap can store it alongside the topic's own
        // id.
        TopicAdapter topicAdapter = new TopicAdapter(context, subject.getTopics(), subject.getSubjectId(), contentLoader);
        recyclerView.setAdapter(topicAdapter);
    }

    private void setupDirectSections(SubjectViewHolder holder, KDSkillDetailActivity.SubjectModel subject) {
        // For example, counts 3, 2 and 1 give the labels "Videos (3)", "PDFs (2)" and "Quiz (1)".
        holder.btnVideos.setText("Videos (" + subject.getVideoCount() + ")");
        holder.btnPdfs.setText("PDFs (" + subject.getPdfCount() + ")");
        holder.btnQuiz.setText("Quiz (" + subject.getQuizCount() + ")");

        // The topic id "0" is stored for subjects without topics. The third argument selects the
        // starting tab, matching selectSection's indices.
        holder.btnVideos.setOnClickListener(v -> openCourseDetail(subject.getSubjectId(), "0", 0));
        holder.btnPdfs.setOnClickListener(v -> openCourseDetail(subject.getSubjectId(), "0", 1));
        holder.btnQuiz.setOnClickListener(v -> openCourseDetail(subject.getSubjectId(), "0", 2));

        // Tab 0 is highlighted on every bind. Tapping a tab opens the detail screen and does not
        // move the highlight.
        selectSection(holder, 0);
    }

    private void openCourseDetail(String subjectId, String topicId, int defaultTab) {
        // Store IDs in SharedPreferences for the detail screen
        SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        // Uses the same preferences file and keys as TopicAdapter.openTopicDetail. The ids travel
        // through preferences, while the intent carries only calledFrom and defaultTab.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("subjectid", subjectId);
        editor.putString("topicid", topicId);
        // apply updates the in-memory preferences right away and writes to disk in the background,
        // so readers in the same process see the new ids before the activity starts.
        editor.apply();

        Intent intent = new Intent(context, CourseDetailVideoDownload.class);
        // Use KDSkillDetail to indicate we're coming from subjects/topics
        intent.putExtra("calledFrom", "KDSkillDetail");
        intent.putExtra("defaultTab", defaultTab);
        context.startActivity(intent);
    }

    /**
     * Resets all three tabs to unselected, then highlights one. A section outside 0 to 2 leaves
     * every tab unselected.
     */
    private void selectSection(SubjectViewHolder holder, int section) {
        holder.btnVideos.setBackgroundResource(R.drawable.tab_unselected_bg);
        holder.btnPdfs.setBackgroundResource(R.drawable.tab_unselected_bg);
        holder.btnQuiz.setBackgroundResource(R.drawable.tab_unselected_bg);
        holder.btnVideos.setTextColor(context.getResources().getColor(R.color.text_secondary));
        holder.btnPdfs.setTextColor(context.getResources().getColor(R.color.text_secondary));
        holder.btnQuiz.setTextColor(context.getResources().getColor(R.color.text_secondary));

        switch (section) {
            case 0: // Videos
                holder.btnVideos.setBackgroundResource(R.drawable.tab_selected_bg);
                holder.btnVideos.setTextColor(context.getResources().getColor(android.R.color.white));
                break;
            case 1: // PDFs
                holder.btnPdfs.setBackgroundResource(R.drawable.tab_selected_bg);
                holder.btnPdfs.setTextColor(context.getResources().getColor(android.R.color.white));
                break;
            case 2: // Quiz
                holder.btnQuiz.setBackgroundResource(R.drawable.tab_selected_bg);
                holder.btnQuiz.setTextColor(context.getResources().getColor(android.R.color.white));
                break;
        }
    }

    private void animateExpand(ImageView view, boolean expand) {
        // Expanding animates from 0 to 180 degrees, and collapsing from 180 back to 0.
        float fromRotation = expand ? 0 : 180;
        float toRotation = expand ? 180 : 0;

        // The pivot is the view's center (0.5 of its width and height), so the arrow spins in
        // place.
        RotateAnimation rotateAnimation = new RotateAnimation(
                fromRotation, toRotation,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(300);
        // fillAfter keeps the final angle once the animation ends. This view animation is drawn on
        // top of the rotation property set during bind.
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    /**
     * Looks up every child view once per inflated row, so binds do no findViewById calls.
     */
    static class SubjectViewHolder extends RecyclerView.ViewHolder {
        CardView cardSubject;
        LinearLayout layoutSubjectHeader, layoutSectionTabs;
        ImageView ivSubjectIcon, ivExpandIcon;
        TextView tvSubjectName, tvTopicCount, tvCompletionStatus;
        TextView btnVideos, btnPdfs, btnQuiz;
        ProgressBar progressSubject;
        RecyclerView rvTopics;

        public SubjectViewHolder(@NonNull View itemView) {
            super(itemView);
            cardSubject = itemView.findViewById(R.id.cardSubject);
            layoutSubjectHeader = itemView.findViewById(R.id.layoutSubjectHeader);
            layoutSectionTabs = itemView.findViewById(R.id.layoutSectionTabs);
            ivSubjectIcon = itemView.findViewById(R.id.ivSubjectIcon);
            ivExpandIcon = itemView.findViewById(R.id.ivExpandIcon);
            tvSubjectName = itemView.findViewById(R.id.tvSubjectName);
            tvTopicCount = itemView.findViewById(R.id.tvTopicCount);
            tvCompletionStatus = itemView.findViewById(R.id.tvCompletionStatus);
            btnVideos = itemView.findViewById(R.id.btnVideos);
            btnPdfs = itemView.findViewById(R.id.btnPdfs);
            btnQuiz = itemView.findViewById(R.id.btnQuiz);
            progressSubject = itemView.findViewById(R.id.progressSubject);
            rvTopics = itemView.findViewById(R.id.rvTopics);
        }
    }

    /**
     * Inner adapter for topics within a subject
     */
    public static class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {

        /**
         * Used for inflation, colors, preferences and starting the detail activity, so the same
         * Activity-context expectation applies.
         */
        private final Context context;
        private final List<KDSkillDetailActivity.TopicModel> topics;
        /**
         * The owning subject's id, stored together with each tapped topic's id.
         */
        private final String subjectId;
        private final ContentLoader contentLoader;

        public TopicAdapter(Context context, List<KDSkillDetailActivity.TopicModel> topics, String subjectId, ContentLoader contentLoader) {
            this.context = context;
            this.topics = topics;
            this.subjectId = subjectId;
            this.contentLoader = contentLoader;
        }

        @NonNull
        @Override
        public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates item_topic without attaching it, just like the subject rows.
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
            return new TopicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
            KDSkillDetailActivity.TopicModel topic = topics.get(position);

            // Pads the topic number to two digits: 3 becomes "03", while 12 stays "12".
            holder.tvTopicNumber.setText(String.format("%02d", topic.getTopicNumber()));
            holder.tvTopicName.setText(topic.getName());
            holder.tvVideoCount.setText(String.valueOf(topic.getVideoCount()));
            holder.tvPdfCount.setText(String.valueOf(topic.getPdfCount()));
            holder.tvQuizCount.setText(String.valueOf(topic.getQuizCount()));

            // A completed topic gets a check icon tinted green; any other topic gets the expand
            // icon tinted with the secondary text color.
            if (topic.isCompleted()) {
                holder.ivTopicStatus.setImageResource(R.drawable.ic_check_circle);
                holder.ivTopicStatus.setColorFilter(context.getResources().getColor(R.color.success_green));
            } else {
                holder.ivTopicStatus.setImageResource(R.drawable.ic_expand_more);
                holder.ivTopicStatus.setColorFilter(context.getResources().getColor(R.color.text_secondary));
            }

            // Click header to open topic detail
            holder.layoutTopicHeader.setOnClickListener(v -> {
                openTopicDetail(topic);
            });

            // Hide inline sections
            holder.layoutTopicSections.setVisibility(View.GONE);
            holder.rvTopicContent.setVisibility(View.GONE);
            holder.loadingIndicator.setVisibility(View.GONE);
        }

        private void openTopicDetail(KDSkillDetailActivity.TopicModel topic) {
            // Store IDs in SharedPreferences for the detail screen
            SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("subjectid", subjectId);
            // Unlike the subject-level path, which stores "0", this stores the topic's real id.
            editor.putString("topicid", topic.getTopicId());
            editor.apply();

            Intent intent = new Intent(context, CourseDetailVideoDownload.class);
            // Use KDSkillDetail to indicate we're coming from subjects/topics
            intent.putExtra("calledFrom", "KDSkillDetail");
            // Only the topic path adds topicName; the subject-level path sends just calledFrom and
            // defaultTab.
            intent.putExtra("topicName", topic.getName());
            intent.putExtra("defaultTab", 0); // Start with Videos tab
            context.startActivity(intent);
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }

        /**
         * Holds the topic row's views, found once when the row is inflated.
         */
        static class TopicViewHolder extends RecyclerView.ViewHolder {
            LinearLayout layoutTopicHeader, layoutTopicSections;
            TextView tvTopicNumber, tvTopicName, tvVideoCount, tvPdfCount, tvQuizCount;
            TextView btnTopicVideos, btnTopicPdfs, btnTopicQuiz;
            ImageView ivTopicStatus;
            RecyclerView rvTopicContent;
            ProgressBar loadingIndicator;

            public TopicViewHolder(@NonNull View itemView) {
                super(itemView);
                layoutTopicHeader = itemView.findViewById(R.id.layoutTopicHeader);
                layoutTopicSections = itemView.findViewById(R.id.layoutTopicSections);
                tvTopicNumber = itemView.findViewById(R.id.tvTopicNumber);
                tvTopicName = itemView.findViewById(R.id.tvTopicName);
                tvVideoCount = itemView.findViewById(R.id.tvVideoCount);
                tvPdfCount = itemView.findViewById(R.id.tvPdfCount);
                tvQuizCount = itemView.findViewById(R.id.tvQuizCount);
                btnTopicVideos = itemView.findViewById(R.id.btnTopicVideos);
                btnTopicPdfs = itemView.findViewById(R.id.btnTopicPdfs);
                btnTopicQuiz = itemView.findViewById(R.id.btnTopicQuiz);
                ivTopicStatus = itemView.findViewById(R.id.ivTopicStatus);
                rvTopicContent = itemView.findViewById(R.id.rvTopicContent);
                loadingIndicator = itemView.findViewById(R.id.loadingIndicator);
            }
        }
    }
}
