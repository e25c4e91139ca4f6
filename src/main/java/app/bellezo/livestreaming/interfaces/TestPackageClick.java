/*
 * Two callbacks that take the same TestPackageModel. Which one fires decides the path the host
 * takes for that package.
 */
package app.bellezo.livestreaming.interfaces;

import app.bellezo.livestreaming.model.TestPackageModel;

/**
 * Test package taps: OnClick for a package opened in the app (testbookPkgId "0"), OnClickWeb for
 * one opened on the web.
 */
public interface TestPackageClick {
    void OnClick(TestPackageModel courseDataPdf);
    void OnClickWeb(TestPackageModel courseDataPdf);
}
