/*
 * Three callbacks a subject adapter fires on its host. OnClickTopic is overloaded by argument
 * type, so the compile-time type of the argument chooses which one runs.
 */
package app.bellezo.livestreaming.interfaces;

import app.bellezo.livestreaming.model.CourseSubjectData;
import app.bellezo.livestreaming.model.CourseTopicModel;

/**
 * Subject grid callbacks. OnClick is fired by the subject tile, OnClickTopic(CourseSubjectData)
 * by a subject's topic entry, and OnClickTopic(CourseTopicModel) by a single topic (a list that
 * shows no single topics, as CourseSubjectActivity's, leaves it out).
 */
public interface CourseSubjectListener {
    void OnClick(CourseSubjectData cart_packageData);
    void OnClickTopic(CourseSubjectData cart_packageData);
    /**
     * On an implementer that does not override it, this call does nothing, so such a tap is
     * ignored.
     */
    default void OnClickTopic(CourseTopicModel topicModel) {
    }
}
