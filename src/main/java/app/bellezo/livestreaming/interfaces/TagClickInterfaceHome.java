/*
 * One callback that carries the tag entity plus its checked state as a string, not a boolean.
 */
package app.bellezo.livestreaming.interfaces;

import app.bellezo.livestreaming.roomdb.Entity.TAGEntity;

/**
 * Tag tap; the second argument is the new checked state ("1" when selected).
 */
public interface TagClickInterfaceHome {
    void OnClick(TAGEntity tagData, String checked);
}
