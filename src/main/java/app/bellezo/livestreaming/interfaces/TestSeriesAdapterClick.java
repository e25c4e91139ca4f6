/*
 * Declares one callback that passes the tapped row's AllTestData to the host screen.
 */
package app.bellezo.livestreaming.interfaces;

import app.bellezo.livestreaming.model.quizdata.AllTestData;

/**
 * Start tap on a quiz row.
 */
public interface TestSeriesAdapterClick {
    void OnClickStart(AllTestData testSeriesData);
}
