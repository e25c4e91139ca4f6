/*
 * Keeps the reply LiveData across configuration changes and asks DoubtsReplyRepository for it only
 * on the first init call. Until init runs, getReplies returns null.
 */
package app.bellezo.livestreaming.doubts;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bellezo.livestreaming.model.doubt.ChatReplyModle;

public class DoubtsReplyViewModel extends ViewModel {
    private MutableLiveData<ChatReplyModle> replyModleMutableLiveData;

    private final DoubtsReplyRepository doubtsReplyRepository = new DoubtsReplyRepository();

    public void init( String connection_key, String suid, String id) {
        // Later calls return here, so their arguments are ignored even when they differ from the
        // first ones.
        if (replyModleMutableLiveData != null) {
            return;
        }
        replyModleMutableLiveData = doubtsReplyRepository.getDobtReplies(connection_key, suid, id);
    }

    public MutableLiveData<ChatReplyModle> getReplies() {
        return replyModleMutableLiveData;
    }

}
