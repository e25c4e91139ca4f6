/*
 * Wraps the item_pdf_card layout in an object with typed fields for a download button, the card
 * itself and four text views. Callers either inflate the layout through an inflate overload or
 * pass an already inflated view to bind, and both paths end in bind. bind looks up each required
 * child and throws if any is absent. The root must be a MaterialCardView, and pdfCard is that same
 * root view rather than a child.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemPdfCardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed from View to
   * MaterialCardView so callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final MaterialCardView pdfCard;

  @NonNull
  public final TextView pdfDate;

  @NonNull
  public final TextView pdfSize;

  @NonNull
  public final TextView pdfSubject;

  @NonNull
  public final TextView pdfTitle;

  private ItemPdfCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton downloadButton, @NonNull MaterialCardView pdfCard,
      @NonNull TextView pdfDate, @NonNull TextView pdfSize, @NonNull TextView pdfSubject,
      @NonNull TextView pdfTitle) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.pdfCard = pdfCard;
    this.pdfDate = pdfDate;
    this.pdfSize = pdfSize;
    this.pdfSubject = pdfSubject;
    this.pdfTitle = pdfTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters; attaching
    // happens separately below. So parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_pdf_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the first
    // missing view. For example, if downloadButton is found but pdfDate is not, id equals
    // R.id.pdfDate when the throw below runs.
    missingId: {
      id = R.id.downloadButton;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // No lookup is done here because the card is the root itself. The cast throws
      // ClassCastException if the layout's root is not a MaterialCardView.
      MaterialCardView pdfCard = (MaterialCardView) rootView;

      id = R.id.pdfDate;
      TextView pdfDate = ViewBindings.findChildViewById(rootView, id);
      if (pdfDate == null) {
        break missingId;
      }

      id = R.id.pdfSize;
      TextView pdfSize = ViewBindings.findChildViewById(rootView, id);
      if (pdfSize == null) {
        break missingId;
      }

      id = R.id.pdfSubject;
      TextView pdfSubject = ViewBindings.findChildViewById(rootView, id);
      if (pdfSubject == null) {
        break missingId;
      }

      id = R.id.pdfTitle;
      TextView pdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdfTitle == null) {
        break missingId;
      }

      return new ItemPdfCardBinding((MaterialCardView) rootView, downloadButton, pdfCard, pdfDate,
          pdfSize, pdfSubject, pdfTitle);
    }
    // Turns the numeric id into its resource name, e.g. "app.bellezo.livestreaming:id/pdfDate",
    // so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child ends in an exception instead of a partly filled binding, so every public
    // field is non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
