/*
 * Declares one callback that passes the tapped row's NituMVideoModel to the listening screen.
 */
package app.bellezo.livestreaming.interfaces;

import app.bellezo.livestreaming.model.NituMVideoModel;

/**
 * Tap on a mentor batch row.
 */
public interface AddToCartInterface {
    void gifImageClick(NituMVideoModel cart_packageData);
}
