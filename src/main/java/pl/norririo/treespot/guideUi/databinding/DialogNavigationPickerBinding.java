/*
 * Wraps the navigation picker dialog layout: it inflates the layout, checks that its two
 * icon-and-text pairs are present, and gives them to callers as typed fields. Both inflate
 * overloads end in bind, which also works on a view inflated elsewhere. A binding exists only when
 * all four child views were found; otherwise bind throws and no partial object is returned.
 */
package pl.norririo.treespot.guideUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.guideUi.R;

/**
 * A dialog with two navigation options - google navigation or on-trip navigation.
 */
public final class DialogNavigationPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView byGoogleNavigationIcon;

  @NonNull
  public final TextView byGoogleNavigationText;

  @NonNull
  public final ImageView onTripNavigationIcon;

  @NonNull
  public final TextView onTripNavigationText;

  private DialogNavigationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView byGoogleNavigationIcon, @NonNull TextView byGoogleNavigationText,
      @NonNull ImageView onTripNavigationIcon, @NonNull TextView onTripNavigationText) {
    this.rootView = rootView;
    this.byGoogleNavigationIcon = byGoogleNavigationIcon;
    this.byGoogleNavigationText = byGoogleNavigationText;
    this.onTripNavigationIcon = onTripNavigationIcon;
    this.onTripNavigationText = onTripNavigationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNavigationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNavigationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; false keeps the parent for layout parameters
    // only, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_navigation_picker, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavigationPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one overwrites id before searching, so after a break id
    // names the first missing view. For example, if the first icon is found but
    // by_google_navigation_text is absent, the exception message carries that second id's resource
    // name and the on-trip views are never searched.
    missingId: {
      id = R.id.by_google_navigation_icon;
      ImageView byGoogleNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (byGoogleNavigationIcon == null) {
        break missingId;
      }

      id = R.id.by_google_navigation_text;
      TextView byGoogleNavigationText = ViewBindings.findChildViewById(rootView, id);
      if (byGoogleNavigationText == null) {
        break missingId;
      }

      id = R.id.on_trip_navigation_icon;
      ImageView onTripNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (onTripNavigationIcon == null) {
        break missingId;
      }

      id = R.id.on_trip_navigation_text;
      TextView onTripNavigationText = ViewBindings.findChildViewById(rootView, id);
      if (onTripNavigationText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new DialogNavigationPickerBinding((ConstraintLayout) rootView, byGoogleNavigationIcon,
          byGoogleNavigationText, onTripNavigationIcon, onTripNavigationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
