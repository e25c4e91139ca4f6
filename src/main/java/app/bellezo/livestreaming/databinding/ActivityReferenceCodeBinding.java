/*
 * Binds the reference code screen layout to typed fields. inflate builds
 * R.layout.activity_reference_code and passes its root to bind, which resolves eight child views
 * by id in a fixed order and hands them to the private constructor. The fields are final and set
 * once, so a binding always reflects the tree it was built from; inflating again yields a new
 * binding over new views. bind throws a NullPointerException naming the first id it cannot find
 * rather than returning a partly filled binding.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityReferenceCodeBinding implements ViewBinding {
/**
 * bind casts the given root to CoordinatorLayout, so the layout's top element must be of that
 * type.
 */
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final MaterialButton btnBalance;

@NonNull
public final MaterialButton btnCodeDetails;

@NonNull
public final LinearLayout buttonvisibility;

@NonNull
public final MaterialButton generateReferenceCode;

@NonNull
public final TextView generatedRefCode;

/**
 * Field names are the ids in camelCase, refernce_container becoming refernceContainer and
 * spn_batch becoming spnBatch, so renaming an id in the layout renames the field callers use.
 */
@NonNull
public final FrameLayout refernceContainer;

@NonNull
public final MaterialButton share;

@NonNull
public final LinearLayout spnBatch;

private ActivityReferenceCodeBinding(@NonNull CoordinatorLayout rootView,
    @NonNull MaterialButton btnBalance, @NonNull MaterialButton btnCodeDetails,
    @NonNull LinearLayout buttonvisibility, @NonNull MaterialButton generateReferenceCode,
    @NonNull TextView generatedRefCode, @NonNull FrameLayout refernceContainer,
    @NonNull MaterialButton share, @NonNull LinearLayout spnBatch) {
  this.rootView = rootView;
  this.btnBalance = btnBalance;
  this.btnCodeDetails = btnCodeDetails;
  this.buttonvisibility = buttonvisibility;
  this.generateReferenceCode = generateReferenceCode;
  this.generatedRefCode = generatedRefCode;
  this.refernceContainer = refernceContainer;
  this.share = share;
  this.spnBatch = spnBatch;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityReferenceCodeBinding inflate(@NonNull LayoutInflater inflater) {
  // Null parent and no attach: the root comes back detached and without parent-derived layout
  // params.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityReferenceCodeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach stays false so the inflater returns the layout root rather than the parent; the parent
  // only shapes layout params, and attaching is done separately below.
  View root = inflater.inflate(R.layout.activity_reference_code, parent, false);
  if (attachToParent) {
    // When attachToParent is true the parent must be non-null.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityReferenceCodeBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  // This is done to optimize the compiled bytecode for size and performance.
  int id;
  // id is updated before each search, so after a break it holds the first missing view's id; if
  // btnBalance and share were both absent, the message would name btnBalance.
  missingId: {
    id = R.id.btnBalance;
    MaterialButton btnBalance = ViewBindings.findChildViewById(rootView, id);
    if (btnBalance == null) {
      break missingId;
    }

    id = R.id.btnCodeDetails;
    MaterialButton btnCodeDetails = ViewBindings.findChildViewById(rootView, id);
    if (btnCodeDetails == null) {
      break missingId;
    }

    id = R.id.buttonvisibility;
    LinearLayout buttonvisibility = ViewBindings.findChildViewById(rootView, id);
    if (buttonvisibility == null) {
      break missingId;
    }

    id = R.id.generateReferenceCode;
    MaterialButton generateReferenceCode = ViewBindings.findChildViewById(rootView, id);
    if (generateReferenceCode == null) {
      break missingId;
    }

    id = R.id.generatedRefCode;
    TextView generatedRefCode = ViewBindings.findChildViewById(rootView, id);
    if (generatedRefCode == null) {
      break missingId;
    }

    id = R.id.refernce_container;
    FrameLayout refernceContainer = ViewBindings.findChildViewById(rootView, id);
    if (refernceContainer == null) {
      break missingId;
    }

    id = R.id.share;
    MaterialButton share = ViewBindings.findChildViewById(rootView, id);
    if (share == null) {
      break missingId;
    }

    id = R.id.spn_batch;
    LinearLayout spnBatch = ViewBindings.findChildViewById(rootView, id);
    if (spnBatch == null) {
      break missingId;
    }

    // Reached only when all eight lookups succeeded; the argument order must match the
    // constructor's parameters.
    return new ActivityReferenceCodeBinding((CoordinatorLayout) rootView, btnBalance,
        btnCodeDetails, buttonvisibility, generateReferenceCode, generatedRefCode,
        refernceContainer, share, spnBatch);
  }
  // For a missing share button, the message ends in "app.bellezo.livestreaming:id/share".
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
