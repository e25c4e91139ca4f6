/*
 * Callback that receives the subject the user tapped.
 */
package app.bellezo.livestreaming.doubts;

import app.bellezo.livestreaming.model.doubt.SubjectData;

public interface SubjectListClick {
    public void OnClick(SubjectData courseDataPdf);
}
