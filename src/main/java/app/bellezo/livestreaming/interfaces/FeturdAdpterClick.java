package app.bellezo.livestreaming.interfaces;

/**
 * Kept by the featured adapters as a field; nothing is called on it.
 */
public interface FeturdAdpterClick {
}
