/*
 * Callback that receives the subject a user tapped in SubjectAdapter.
 */
package app.bellezo.livestreaming.askdoubts;

import app.bellezo.livestreaming.model.doubt.SubjectData;

public interface SubjectListClick {

    void OnClick(SubjectData subjectData);
}
