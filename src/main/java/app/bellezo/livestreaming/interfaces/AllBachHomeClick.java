/*
 * Declares one callback that passes the tapped WallFeaturedData to the screen hosting the list.
 */
package app.bellezo.livestreaming.interfaces;

import app.bellezo.livestreaming.model.WallFeaturedData;

/**
 * Tap on a batch of the home all-batches list.
 */
public interface AllBachHomeClick {
    void onClick(WallFeaturedData cart_packageData);
}
