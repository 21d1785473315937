/*
 * Binds the cumulative map activity layout, whose root is a DrawerLayout, to typed fields. inflate
 * builds the view tree and passes it to bind, which finds the one required child and wraps it in
 * its own nested LayoutDrawerBinding. Callers then reach the drawer's inner views through
 * layoutDrawer without looking them up again.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.commonUi.databinding.LayoutDrawerBinding;
import pl.norririo.treespot.jaworzno.R;

public final class ActivityCumulativeMapBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LayoutDrawerBinding layoutDrawer;

  private ActivityCumulativeMapBinding(@NonNull DrawerLayout rootView,
      @NonNull LayoutDrawerBinding layoutDrawer) {
    this.rootView = rootView;
    this.layoutDrawer = layoutDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCumulativeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCumulativeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cumulative_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCumulativeMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_drawer;
      // Only the included container is found here, as a plain View; looking up its inner views is
      // left to LayoutDrawerBinding.bind.
      View layoutDrawer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawer == null) {
        break missingId;
      }
      LayoutDrawerBinding binding_layoutDrawer = LayoutDrawerBinding.bind(layoutDrawer);

      return new ActivityCumulativeMapBinding((DrawerLayout) rootView, binding_layoutDrawer);
    }
    // Reached only by a break, with id holding the id of the child not found, which becomes its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
