/*
 * Four callbacks a batch adapter calls on its host, which decides what each one opens. Only
 * renewList carries no argument, so it cannot say which batch expired. OnClickTimeTable takes a
 * raw string rather than a model.
 */
package app.bellezo.livestreaming.interfaces;

import app.bellezo.livestreaming.model.WallMyClassesNewData;

/**
 * Callbacks of the batch lists. onClick is the row tap, onClickBatchDownlodable opens a
 * downloadable batch, renewList opens the renew list for an expired batch, and OnClickTimeTable
 * hands over the raw timetable response.
 */
public interface BatchClickInterface {
    void onClick(WallMyClassesNewData cartPackageData);
    void renewList();
    void onClickBatchDownlodable(WallMyClassesNewData cartPackageData);
    void OnClickTimeTable(String response);
}
