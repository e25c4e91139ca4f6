/*
 * Declares one callback that passes the tapped StudentsCorner model to the screen hosting the
 * tiles.
 */
package app.bellezo.livestreaming.interfaces;

import app.bellezo.livestreaming.model.StudentsCorner;

/**
 * Tap on a student-corner or library tile.
 */
public interface StudentCornerInterface {
    void OnClick(StudentsCorner studentsCorner);
}
