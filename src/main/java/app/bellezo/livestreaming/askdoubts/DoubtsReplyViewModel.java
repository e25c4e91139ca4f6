/*
 * Keeps the reply LiveData across configuration changes. init asks the repository only on its
 * first call; later calls return early, even with different arguments, so the first thread stays
 * bound.
 */
package app.bellezo.livestreaming.askdoubts;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bellezo.livestreaming.model.doubt.ChatReplyModle;

public class DoubtsReplyViewModel extends ViewModel {

    private final DoubtsReplyRepository doubtsReplyRepository = new DoubtsReplyRepository();
    private MutableLiveData<ChatReplyModle> replyModleMutableLiveData;

    public void init(String connectKey,String uid, String irRefer) {
        if (replyModleMutableLiveData != null) {
            return;
        }
        replyModleMutableLiveData = doubtsReplyRepository.getDobtReplies(connectKey,uid,irRefer);
    }

    /**
     * This returns null until init has run, so init must come before observe.
     */
    public MutableLiveData<ChatReplyModle> getReplies() {
        return replyModleMutableLiveData;
    }
}
