/*
 * Gives typed access to the pdf_list_activity layout under a CoordinatorLayout root: two
 * LinearLayout panels for the empty and loading states, the list, two summary TextViews and a
 * toolbar. inflate builds the tree and forwards the root to bind, which must find all six ids
 * before the private constructor runs. A binding therefore never holds a null view.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class PdfListActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RecyclerView pdfRecyclerView;

  @NonNull
  public final TextView resultsCount;

  @NonNull
  public final TextView selectionSummary;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Fields are assigned once here and are final, so they keep pointing at these views even if the
   * tree is later changed.
   */
  private PdfListActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout loadingView,
      @NonNull RecyclerView pdfRecyclerView, @NonNull TextView resultsCount,
      @NonNull TextView selectionSummary, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.pdfRecyclerView = pdfRecyclerView;
    this.resultsCount = resultsCount;
    this.selectionSummary = selectionSummary;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, which lets bind receive the root itself.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pdf_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfListActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is updated before each one so a failure carries the right
    // id out of the block. With emptyView and loadingView present and pdfRecyclerView missing, the
    // exception names pdfRecyclerView.
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pdfRecyclerView;
      RecyclerView pdfRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pdfRecyclerView == null) {
        break missingId;
      }

      id = R.id.resultsCount;
      TextView resultsCount = ViewBindings.findChildViewById(rootView, id);
      if (resultsCount == null) {
        break missingId;
      }

      id = R.id.selectionSummary;
      TextView selectionSummary = ViewBindings.findChildViewById(rootView, id);
      if (selectionSummary == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout; any other root type causes
      // ClassCastException.
      return new PdfListActivityBinding((CoordinatorLayout) rootView, emptyView, loadingView,
          pdfRecyclerView, resultsCount, selectionSummary, toolbar);
    }
    // Only a break reaches here, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
