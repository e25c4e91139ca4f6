/*
 * Callback contracts for passing an arbitrary result object and for player item-click and
 * end-of-playback events.
 */
package app.bellezo.livestreaming;

public interface CallBacks {
    void callbackObserver(Object body);
    interface playerCallBack {
        void onItemClickOnItem(Integer position);
        void onPlayingEnd();
    }
}
