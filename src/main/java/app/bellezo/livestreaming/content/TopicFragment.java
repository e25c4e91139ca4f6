/*
 * Shows a list of course topics fetched from the server and opens a detail screen for the topic
 * the user taps. onCreateView resets a stored subject position, then reads the user, course,
 * batch, subject, mode and download values from the "sq_user" preferences into fields before it
 * starts getTopicApiCall. Those fields must be filled first, because both the request and the
 * click handler read them. When the request succeeds, its callback builds a TopicAdapter over the
 * returned list and attaches it to the binding's RecyclerView. A progress dialog stays up while
 * the request runs and is hidden on a response, on a failure or when the fragment is destroyed.
 */
package app.bellezo.livestreaming.content;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityKdPublicationsBinding;
import app.bellezo.livestreaming.model.CourseTopicModel;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicFragment extends Fragment {
    String TAG = "TopicFragment";
    StringRequest request = null;
    ActivityKdPublicationsBinding binding;
    List<CourseTopicModel> datumList;
    /**
     * Shown in getTopicApiCall and hidden in both request callbacks and in onDestroy.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    /**
     * Filled from preferences in onCreateView and read later by the request and the click handler,
     * so a click uses the values stored when the view was created.
     */
    String suid,connection_key,courseid,batchid,topic_mode,downloadable,subjectid ;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityKdPublicationsBinding.inflate(inflater, container, false);
        // commit writes synchronously, so positionsubject is already 0 in the "categry"
        // preferences before the rest of this method runs.
        SharedPreferences.Editor editor=requireContext().getSharedPreferences("categry",Context.MODE_PRIVATE).edit();
        editor.putInt("positionsubject",0);
        editor.commit();

        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = sharedPreferences.getString("uid", null);
        connection_key = sharedPreferences.getString("connection_key", null);
        binding.title.setVisibility(View.GONE);

        courseid = sharedPreferences.getString("course_id", null);
        batchid = sharedPreferences.getString("batch_id", null);
        downloadable= sharedPreferences.getString("downloadable", null);
        topic_mode= sharedPreferences.getString("topic_mode", null);
        subjectid = sharedPreferences.getString("subjectid", null);
        // Called last, after subjectid has been read above, because getTopicApiCall passes that
        // field to the server.
        getTopicApiCall(connection_key, suid, courseid, batchid);

        return binding.getRoot();
    }

    public void myToast(String msg)
    {
        // Concatenating with "" turns a null msg into the text "null", so Toast is never handed
        // null.
        Toast.makeText(getContext(), ""+msg, Toast.LENGTH_SHORT).show();
    }

    private void getTopicApiCall(String connet_key, String user_id, final String course_id, final String batch_id){
        // Shown before the request is queued, so it covers the whole request.
        progress_data.showProgress(getContext(), getContext().getString(R.string.loading_data),false);
        // Sends the key, the user, the course, the batch, a fixed "0" and the subjectid field.
        // enqueue returns at once, and the result arrives in one of the two callbacks below.
        ApiUtils.getAPIService().get_course_details_topics(connet_key,user_id,course_id,batch_id,"0",subjectid)
                .enqueue(new Callback<ArrayList<CourseTopicModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<CourseTopicModel>> call, final Response<ArrayList<CourseTopicModel>> response) {
                        CommonCode.showLog("get_course_details_topics",""+response);
                        // Hidden before the result is checked, so the dialog also closes for error
                        // statuses and empty bodies.
                        progress_data.hideProgress();
                        // An unsuccessful status or a null body leaves the list without an adapter
                        // and shows no message.
                        if(response.isSuccessful()){
                            if(response.body()!=null) {
                                datumList = response.body();

                                // The click listener takes course_id and batch_id from the method
                                // parameters and takes topic_mode, downloadable and subjectid from
                                // the fields.
                                TopicAdapter adapter = new TopicAdapter(getContext(), datumList,subjectid, new ToipcClickInterface() {
                                    @Override
                                    public void OnClick(CourseTopicModel courseDataPdf) {
                                        // A downloadable value of "1" opens
                                        // CourseDetailVideoDownload; any other value opens
                                        // CourseDetail with the same five extras.
                                        if(downloadable.equals("1")){
                                            Intent intent = new Intent(getContext(), CourseDetailVideoDownload.class);
                                            intent.putExtra("batch_id", batch_id);
                                            intent.putExtra("topic_mode", topic_mode);
                                            intent.putExtra("course_id", course_id);
                                            intent.putExtra("subjectid", subjectid);
                                            intent.putExtra("topicid", courseDataPdf.getTopicId());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            getActivity().startActivity(intent);
                                        }else {
                                            Intent intent = new Intent(getContext(), CourseDetail.class);
                                            intent.putExtra("batch_id", batch_id);
                                            intent.putExtra("topic_mode", topic_mode);
                                            intent.putExtra("course_id", course_id);
                                            intent.putExtra("subjectid", subjectid);
                                            intent.putExtra("topicid", courseDataPdf.getTopicId());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            getActivity().startActivity(intent);
                                        }
                                    }
                                });

                                // The layout manager and adapter are set only once data arrives,
                                // so the list has neither until then.
                                binding.kdPublicationList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                binding.kdPublicationList.setAdapter(adapter);

                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ArrayList<CourseTopicModel>> call, Throwable t) {
                        // A failure only hides the dialog; the list stays empty and the user sees
                        // no message.
                        progress_data.hideProgress();
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the dialog if the fragment is destroyed while the request is still pending, so it
        // does not outlive the screen.
        progress_data.hideProgress();
    }
}
