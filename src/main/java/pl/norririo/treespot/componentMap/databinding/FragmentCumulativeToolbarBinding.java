/*
 * Exposes the fragment_cumulative_toolbar layout as a CoordinatorLayout root plus its
 * BottomAppBar. Both inflate methods finish in bind, which performs the single child lookup and
 * either returns the binding or throws a NullPointerException naming the missing bar.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.componentMap.R;

public final class FragmentCumulativeToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar cumulativeMapBottomBar;

  private FragmentCumulativeToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar cumulativeMapBottomBar) {
    this.rootView = rootView;
    this.cumulativeMapBottomBar = cumulativeMapBottomBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCumulativeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCumulativeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.fragment_cumulative_toolbar, parent, false);
    // With the flag set, parent cannot be null, because addView is called on it unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCumulativeToolbarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cumulative_map_bottom_bar;
      // The only required child; if it is absent, the block exits and the message names
      // cumulative_map_bottom_bar.
      BottomAppBar cumulativeMapBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeMapBottomBar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentCumulativeToolbarBinding((CoordinatorLayout) rootView,
          cumulativeMapBottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
