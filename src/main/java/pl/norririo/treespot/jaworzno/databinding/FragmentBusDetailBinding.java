/*
 * Binds the bus detail layout, whose root is a LinearLayout, to a typed field for its single badge
 * image. inflate creates the tree detached, adds it to the parent only on request and hands it to
 * bind. bind needs just that one child and otherwise throws a NullPointerException carrying the
 * child's resource name.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.jaworzno.R;

public final class FragmentBusDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView googlePlayBadge;

  private FragmentBusDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView googlePlayBadge) {
    this.rootView = rootView;
    this.googlePlayBadge = googlePlayBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by the addView below rather than by the inflater, so bind always
    // gets this layout's root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bus_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.google_play_badge;
      ImageView googlePlayBadge = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayBadge == null) {
        break missingId;
      }

      // Cast without a check: the root must be a LinearLayout.
      return new FragmentBusDetailBinding((LinearLayout) rootView, googlePlayBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
