/*
 * Declares a single callback, setOnClik, that receives a string.
 */
package app.bellezo.livestreaming.preloadingservice;

public interface VideoPlayerInterface {

    public void setOnClik(String data);
}
