/*
 * Two tap callbacks for a subject item: its details, or its topics.
 */
package app.bellezo.livestreaming.content;

import app.bellezo.livestreaming.model.CourseSubjectData;

public interface CourseSubjectListener {
    void OnClick(CourseSubjectData cart_packageData);
    void OnClickTopic(CourseSubjectData cart_packageData);
}
