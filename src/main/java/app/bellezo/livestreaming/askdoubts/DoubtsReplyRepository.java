/*
 * Fetches the reply list for one doubt through get_reply and hands it back as LiveData. A new
 * MutableLiveData is returned at once and receives its value later, only if the response has a
 * non-null body.
 */
package app.bellezo.livestreaming.askdoubts;

import androidx.lifecycle.MutableLiveData;

import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.model.doubt.ChatReplyModle;
import app.bellezo.livestreaming.utils.LoggerData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoubtsReplyRepository {
     private APIService apiInterface;

    public MutableLiveData<ChatReplyModle> getDobtReplies(String connectKey,String uid, String irRefer) {
        final MutableLiveData<ChatReplyModle> chatReplyModel=new MutableLiveData<>();
        apiInterface = ApiUtils.getAPIService();
        // Retrofit delivers enqueue callbacks on the Android main thread, so setValue is allowed
        // here. On failure or a null body nothing is set, and observers never fire for this call.
        apiInterface.get_reply(connectKey,uid,irRefer).enqueue(new Callback<ChatReplyModle>() {
            @Override
            public void onResponse(Call<ChatReplyModle> call, Response<ChatReplyModle> response) {
                LoggerData.showLog("get_reply", "" + response);
                if (response.body() != null)
                    chatReplyModel.setValue(response.body());
            }
            @Override
            public void onFailure(Call<ChatReplyModle> call, Throwable t) {

            }
        });

        return chatReplyModel;
    }

}
