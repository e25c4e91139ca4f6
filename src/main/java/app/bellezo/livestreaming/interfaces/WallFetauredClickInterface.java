/*
 * Two callbacks; only onClick carries the tapped WallFeaturedData, and renewList takes nothing.
 */
package app.bellezo.livestreaming.interfaces;

import app.bellezo.livestreaming.model.WallFeaturedData;

/**
 * Featured pager callbacks: a batch tap, and the renew list for an expired batch.
 */
public interface WallFetauredClickInterface {
    void onClick(WallFeaturedData cart_packageData);
    void renewList();
}
