/*
 * Callback a topic list uses to report which topic was tapped.
 */
package app.bellezo.livestreaming.content;

import app.bellezo.livestreaming.model.CourseTopicModel;

public interface ToipcClickInterface {
    public void OnClick(CourseTopicModel coursePdfData);
}
