/*
 * Three row callbacks. Each passes the whole Datum, so the host reads whichever fields it needs
 * for replies, image or audio.
 */
package app.bellezo.livestreaming.interfaces;

import app.bellezo.livestreaming.model.doubt.Datum;

/**
 * Taps on a doubt row: onCLickToComments opens its replies, onClickEvaluted its (evaluated)
 * image, and playAudio its voice note.
 */
public interface MyDobtClickInterface {
    void onCLickToComments(Datum datum);
    void onClickEvaluted(Datum datum);
    void playAudio(Datum datum);
}
