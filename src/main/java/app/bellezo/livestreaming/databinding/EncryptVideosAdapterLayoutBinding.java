/*
 * Binds encrypt_videos_adapter_layout, a LinearLayout with five child views, and holds them as
 * final fields. inflate builds the tree with the optional parent and passes it to bind, and bind
 * can also wrap a tree the caller inflated itself. bind finds the children in field order and
 * throws NullPointerException naming the first absent id. An instance therefore always holds all
 * five views.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class EncryptVideosAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView download;

  /**
   * A Button, while encryptPDFText is a separate TextView. The two come from different ids, so
   * changing one does not change the other.
   */
  @NonNull
  public final Button encryptPDF;

  @NonNull
  public final TextView encryptPDFText;

  @NonNull
  public final ImageView playNow;

  /**
   * Private, so instances exist only through bind, after every lookup has succeeded.
   */
  private EncryptVideosAdapterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookName, @NonNull TextView download, @NonNull Button encryptPDF,
      @NonNull TextView encryptPDFText, @NonNull ImageView playNow) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.download = download;
    this.encryptPDF = encryptPDF;
    this.encryptPDFText = encryptPDFText;
    this.playNow = playNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncryptVideosAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncryptVideosAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. When attachToParent is true the root
    // is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.encrypt_videos_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncryptVideosAdapterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The field name bookName comes from the id book_name. Lookups then continue with download,
      // encryptPDF, encryptPDFText and playNow.
      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.encryptPDF;
      Button encryptPDF = ViewBindings.findChildViewById(rootView, id);
      if (encryptPDF == null) {
        break missingId;
      }

      id = R.id.encryptPDFText;
      TextView encryptPDFText = ViewBindings.findChildViewById(rootView, id);
      if (encryptPDFText == null) {
        break missingId;
      }

      id = R.id.playNow;
      ImageView playNow = ViewBindings.findChildViewById(rootView, id);
      if (playNow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new EncryptVideosAdapterLayoutBinding((LinearLayout) rootView, bookName, download,
          encryptPDF, encryptPDFText, playNow);
    }
    // id holds the lookup that failed, because each break leaves it unchanged. The message ends
    // with the id's name, such as ":id/playNow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
