/*
 * Maps layout resource ids and view tags to the data-binding classes generated for this module's
 * layouts. getDataBinder first turns a layout id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag to choose the binding class, which
 * is how activity_home picks between its default and large variants. getLayoutId does the reverse,
 * from tag to layout id, through InnerLayoutIdLookup. collectDependencies hands the library's base
 * adapters mapper to the framework so that it is consulted as well.
 */
package app.bellezo.livestreaming;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bellezo.livestreaming.databinding.ActivityCourseSubjectBindingImpl;
import app.bellezo.livestreaming.databinding.ActivityCurrentAffairTopBindingImpl;
import app.bellezo.livestreaming.databinding.ActivityFeedbackBindingImpl;
import app.bellezo.livestreaming.databinding.ActivityHomeBindingImpl;
import app.bellezo.livestreaming.databinding.ActivityHomeBindingLargeImpl;
import app.bellezo.livestreaming.databinding.ActivityHrankerActivityBindingImpl;
import app.bellezo.livestreaming.databinding.ActivityLibararyBindingImpl;
import app.bellezo.livestreaming.databinding.ActivityLiveTestDetailsBindingImpl;
import app.bellezo.livestreaming.databinding.ActivityOnlineTestActivityBindingImpl;
import app.bellezo.livestreaming.databinding.ActivityStrategyBindingImpl;
import app.bellezo.livestreaming.databinding.ActivityTeacherRatingBindingImpl;
import app.bellezo.livestreaming.databinding.FragmentDoubtChatBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout keys start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has
   * to mean a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYCOURSESUBJECT = 1;

  private static final int LAYOUT_ACTIVITYCURRENTAFFAIRTOP = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYHOME = 4;

  private static final int LAYOUT_ACTIVITYLIBARARY = 5;

  private static final int LAYOUT_ACTIVITYONLINETESTACTIVITY = 6;

  private static final int LAYOUT_ACTIVITYSTRATEGY = 7;

  private static final int LAYOUT_ACTIVITYTEACHERRATING = 8;

  private static final int LAYOUT_FRAGMENTDOUBTCHAT = 9;

  private static final int LAYOUT_ACTIVITYLIVETESTDETAILS = 10;

  private static final int LAYOUT_ACTIVITYHRANKERACTIVITY = 11;

  /**
   * Maps each R.layout id to its local key; it is filled once in the static block below, with one
   * entry for each of the eleven layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_subject, LAYOUT_ACTIVITYCOURSESUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_current_affair_top, LAYOUT_ACTIVITYCURRENTAFFAIRTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_libarary, LAYOUT_ACTIVITYLIBARARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_test_activity, LAYOUT_ACTIVITYONLINETESTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_strategy, LAYOUT_ACTIVITYSTRATEGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_rating, LAYOUT_ACTIVITYTEACHERRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doubt_chat, LAYOUT_FRAGMENTDOUBTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_test_details, LAYOUT_ACTIVITYLIVETESTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hranker_activity, LAYOUT_ACTIVITYHRANKERACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the whole switch and ends at return null, which leaves
    // that id for another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout folder and the layout, such as layout/activity_feedback_0; a root
      // view without a tag cannot be matched and fails with RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag for its layout and otherwise throws
      // IllegalArgumentException naming the tag it received, so a view inflated from a different
      // layout is never bound with the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOURSESUBJECT: {
          if ("layout/activity_course_subject_0".equals(tag)) {
            return new ActivityCourseSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENTAFFAIRTOP: {
          if ("layout/activity_current_affair_top_0".equals(tag)) {
            return new ActivityCurrentAffairTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_current_affair_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        // activity_home has two tags under one layout id: the layout folder gives
        // ActivityHomeBindingImpl and the layout-large folder gives ActivityHomeBindingLargeImpl.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          if ("layout-large/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIBARARY: {
          if ("layout/activity_libarary_0".equals(tag)) {
            return new ActivityLibararyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_libarary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONLINETESTACTIVITY: {
          if ("layout/activity_online_test_activity_0".equals(tag)) {
            return new ActivityOnlineTestActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_test_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTRATEGY: {
          if ("layout/activity_strategy_0".equals(tag)) {
            return new ActivityStrategyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_strategy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEACHERRATING: {
          if ("layout/activity_teacher_rating_0".equals(tag)) {
            return new ActivityTeacherRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOUBTCHAT: {
          if ("layout/fragment_doubt_chat_0".equals(tag)) {
            return new FragmentDoubtChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doubt_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVETESTDETAILS: {
          if ("layout/activity_live_test_details_0".equals(tag)) {
            return new ActivityLiveTestDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_test_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHRANKERACTIVITY: {
          if ("layout/activity_hranker_activity_0".equals(tag)) {
            return new ActivityHrankerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hranker_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root overload: a null or empty array returns null at once. For a known layout the first
   * view's tag is still required, but no case builds a binding, so the result is null either way.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup from tag to layout id; a null or unknown tag gives 0. Both activity_home tags
    // map to R.layout.activity_home, so layout-large/activity_home_0 returns the same id as
    // layout/activity_home_0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as _all; any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The data binding library's base adapters mapper is returned as the single dependency, so it
    // is consulted alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the BR id names; as a nested class, its static block runs the first time sKeys is
   * read, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId; it holds twelve tags for eleven layouts because
   * activity_home is listed for both folders.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_course_subject_0", R.layout.activity_course_subject);
      sKeys.put("layout/activity_current_affair_top_0", R.layout.activity_current_affair_top);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout-large/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_libarary_0", R.layout.activity_libarary);
      sKeys.put("layout/activity_live_test_details_0", R.layout.activity_live_test_details);
      sKeys.put("layout/activity_online_test_activity_0", R.layout.activity_online_test_activity);
      sKeys.put("layout/activity_strategy_0", R.layout.activity_strategy);
      sKeys.put("layout/activity_teacher_rating_0", R.layout.activity_teacher_rating);
      sKeys.put("layout/fragment_doubt_chat_0", R.layout.fragment_doubt_chat);
      sKeys.put("layout/activity_hranker_activity_0", R.layout.activity_hranker_activity);
    }
  }
}
