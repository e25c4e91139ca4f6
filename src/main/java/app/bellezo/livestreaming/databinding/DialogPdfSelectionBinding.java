/*
 * Gives typed access to the views of the dialog_pdf_selection layout, whose root is a CardView.
 * inflate loads the layout and passes the root to bind. bind looks up seven required children, two
 * of them CardViews nested inside the root card. The private constructor then stores them in final
 * fields. A missing child stops binding with an exception that names the view's id, so a layout
 * edit that drops or renames one of these ids fails at bind time rather than later.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogPdfSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView; not public like the child fields.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView pdfName1;

  @NonNull
  public final TextView pdfName2;

  @NonNull
  public final CardView pdfOption1;

  @NonNull
  public final CardView pdfOption2;

  @NonNull
  public final LinearLayout pdfOptionsContainer;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after confirming every view exists.
   */
  private DialogPdfSelectionBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton cancelButton, @NonNull TextView pdfName1,
      @NonNull TextView pdfName2, @NonNull CardView pdfOption1, @NonNull CardView pdfOption2,
      @NonNull LinearLayout pdfOptionsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.pdfName1 = pdfName1;
    this.pdfName2 = pdfName2;
    this.pdfOption1 = pdfOption1;
    this.pdfOption2 = pdfOption2;
    this.pdfOptionsContainer = pdfOptionsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attaching, if requested, happens
    // separately below.
    View root = inflater.inflate(R.layout.dialog_pdf_selection, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups stop at the first failure, so only one missing id is ever reported even if several
    // are absent; if pdfName2 is missing, pdfOption1 and later ids are never searched.
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.pdfName1;
      TextView pdfName1 = ViewBindings.findChildViewById(rootView, id);
      if (pdfName1 == null) {
        break missingId;
      }

      id = R.id.pdfName2;
      TextView pdfName2 = ViewBindings.findChildViewById(rootView, id);
      if (pdfName2 == null) {
        break missingId;
      }

      id = R.id.pdfOption1;
      // pdfOption1 and pdfOption2 must be CardViews in the layout, or the assignment throws
      // ClassCastException.
      CardView pdfOption1 = ViewBindings.findChildViewById(rootView, id);
      if (pdfOption1 == null) {
        break missingId;
      }

      id = R.id.pdfOption2;
      CardView pdfOption2 = ViewBindings.findChildViewById(rootView, id);
      if (pdfOption2 == null) {
        break missingId;
      }

      id = R.id.pdfOptionsContainer;
      LinearLayout pdfOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfOptionsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element itself must be a CardView.
      return new DialogPdfSelectionBinding((CardView) rootView, cancelButton, pdfName1, pdfName2,
          pdfOption1, pdfOption2, pdfOptionsContainer, title);
    }
    // Turns the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
