/*
 * Two loop modes; the constant names differ in letter case, so match them exactly.
 */
package app.bellezo.livestreaming.exoplayer.exoutils.globalEnums;

/**
 * How the player repeats its source: Finite plays it once, INFINITE loops it.
 */
public enum EnumLoop {
    INFINITE, Finite
}
