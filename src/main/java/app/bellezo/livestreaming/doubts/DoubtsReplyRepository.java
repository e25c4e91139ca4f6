/*
 * Fetches the reply list for one doubt through Retrofit and exposes it as LiveData. Each
 * getDobtReplies call enqueues a new get_reply request and returns a fresh MutableLiveData. That
 * LiveData gets a value only when a response body arrives; an HTTP error without a body, or a
 * network failure, leaves it with no value.
 */
package app.bellezo.livestreaming.doubts;

import androidx.lifecycle.MutableLiveData;

import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.model.doubt.ChatReplyModle;
import app.bellezo.livestreaming.utils.CommonCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoubtsReplyRepository {
    private APIService apiInterface;

    public MutableLiveData<ChatReplyModle> getDobtReplies(String connectkey, String userId, String id) {
        MutableLiveData<ChatReplyModle> chatReplyModel = new MutableLiveData<>();

        apiInterface = ApiUtils.getAPIService();
        Call<ChatReplyModle> call = apiInterface.get_reply(connectkey, userId, id);
        call.enqueue(new Callback<ChatReplyModle>() {
            @Override
            public void onResponse(Call<ChatReplyModle> call, Response<ChatReplyModle> response) {
                CommonCode.showLog("get_reply", response + "");
                // setValue is used directly because Retrofit on Android delivers callbacks on the
                // main thread.
                if (response.body() != null) {
                    chatReplyModel.setValue(response.body());
                }
            }

            // Failures set no value, so observers are never called for them.
            @Override
            public void onFailure(Call<ChatReplyModle> call, Throwable t) {

            }
        });
        return chatReplyModel;
    }
}
