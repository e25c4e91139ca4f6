/*
 * Binds test_analysis_over_all_performance, which pairs five CircularSeekBar views with five
 * TextViews under a RelativeLayout root. inflate builds the tree from the layout and passes it to
 * bind. bind looks up all ten children, the five seek bars first and then the five text views, and
 * creates the holder only when none is missing. Callers then read or update each view through the
 * public final fields, and getRoot returns the RelativeLayout itself.
 */
package com.solvirel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvirel.android.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public final class TestAnalysisOverAllPerformanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of five CircularSeekBar views from the circularseekbar library; each has a TextView field
   * below with the same suffix.
   */
  @NonNull
  public final CircularSeekBar csbAccuracy;

  @NonNull
  public final CircularSeekBar csbAttempted;

  @NonNull
  public final CircularSeekBar csbPercentile;

  @NonNull
  public final CircularSeekBar csbRank;

  @NonNull
  public final CircularSeekBar csbScore;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAttempted;

  @NonNull
  public final TextView tvPercentile;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  /**
   * Private; the only caller is bind, once all ten views are found.
   */
  private TestAnalysisOverAllPerformanceBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularSeekBar csbAccuracy, @NonNull CircularSeekBar csbAttempted,
      @NonNull CircularSeekBar csbPercentile, @NonNull CircularSeekBar csbRank,
      @NonNull CircularSeekBar csbScore, @NonNull TextView tvAccuracy,
      @NonNull TextView tvAttempted, @NonNull TextView tvPercentile, @NonNull TextView tvRank,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.csbAccuracy = csbAccuracy;
    this.csbAttempted = csbAttempted;
    this.csbPercentile = csbPercentile;
    this.csbRank = csbRank;
    this.csbScore = csbScore;
    this.tvAccuracy = tvAccuracy;
    this.tvAttempted = tvAttempted;
    this.tvPercentile = tvPercentile;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAnalysisOverAllPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestAnalysisOverAllPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root itself; parent, if given,
    // only provides layout params.
    View root = inflater.inflate(R.layout.test_analysis_over_all_performance, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestAnalysisOverAllPerformanceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below; the return inside is
    // reached only if all ten lookups succeed.
    missingId: {
      id = R.id.csbAccuracy;
      CircularSeekBar csbAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (csbAccuracy == null) {
        break missingId;
      }

      id = R.id.csbAttempted;
      CircularSeekBar csbAttempted = ViewBindings.findChildViewById(rootView, id);
      if (csbAttempted == null) {
        break missingId;
      }

      id = R.id.csbPercentile;
      CircularSeekBar csbPercentile = ViewBindings.findChildViewById(rootView, id);
      if (csbPercentile == null) {
        break missingId;
      }

      id = R.id.csbRank;
      CircularSeekBar csbRank = ViewBindings.findChildViewById(rootView, id);
      if (csbRank == null) {
        break missingId;
      }

      id = R.id.csbScore;
      CircularSeekBar csbScore = ViewBindings.findChildViewById(rootView, id);
      if (csbScore == null) {
        break missingId;
      }

      id = R.id.tvAccuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvAttempted;
      TextView tvAttempted = ViewBindings.findChildViewById(rootView, id);
      if (tvAttempted == null) {
        break missingId;
      }

      id = R.id.tvPercentile;
      TextView tvPercentile = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentile == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new TestAnalysisOverAllPerformanceBinding((RelativeLayout) rootView, csbAccuracy,
          csbAttempted, csbPercentile, csbRank, csbScore, tvAccuracy, tvAttempted, tvPercentile,
          tvRank, tvScore);
    }
    // id still holds the lookup that failed. If csbRank were missing, csbAccuracy, csbAttempted
    // and csbPercentile would pass, the csbRank check would break out, and the message would name
    // csbRank. csbScore and the five text views would never be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
