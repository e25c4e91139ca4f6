/*
 * Callback the video list calls with a tapped row and its id.
 */
package app.bellezo.livestreaming.content;

import app.bellezo.livestreaming.model.CartPackageData;

public interface BackupVideoClickInterface {
    void onClickSingleVideo(CartPackageData cartPackageData, String videoId);
}
