/*
 * Binds the dialog_share layout, a CardView holding two text views, to typed fields so callers
 * never look the views up themselves. Inflation goes through inflate, which always passes the
 * inflated root to bind. Bind finds both children in a fixed order and only then builds the
 * immutable binding. If a child is absent, bind throws a NullPointerException naming the resource
 * it was looking for.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.componentMap.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView openGoogleMaps;

  @NonNull
  public final TextView shareLocation;

  /**
   * Reached only from bind, once both text views have been found.
   */
  private DialogShareBinding(@NonNull CardView rootView, @NonNull TextView openGoogleMaps,
      @NonNull TextView shareLocation) {
    this.rootView = rootView;
    this.openGoogleMaps = openGoogleMaps;
    this.shareLocation = shareLocation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, if given, is used only for layout
    // params, so root is the dialog's own CardView.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still names the view that was not found.
      // For example, if share_location is absent, the message reports share_location.
      id = R.id.open_google_maps;
      TextView openGoogleMaps = ViewBindings.findChildViewById(rootView, id);
      if (openGoogleMaps == null) {
        break missingId;
      }

      id = R.id.share_location;
      TextView shareLocation = ViewBindings.findChildViewById(rootView, id);
      if (shareLocation == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new DialogShareBinding((CardView) rootView, openGoogleMaps, shareLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
