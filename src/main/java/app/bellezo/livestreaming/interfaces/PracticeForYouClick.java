/*
 * One callback; only the id string is passed, not a category object.
 */
package app.bellezo.livestreaming.interfaces;

/**
 * Tap on a practice category; receives the category id.
 */
public interface PracticeForYouClick {
    void OnClick(String id);
}
