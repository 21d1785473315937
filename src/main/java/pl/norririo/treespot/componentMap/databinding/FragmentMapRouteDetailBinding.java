/*
 * Collects the views of the fragment_map_route_detail layout: a ConstraintLayout root, six image
 * buttons and a FrameLayout container. A caller obtains the binding from inflate, which creates
 * the view tree and passes its root to bind, or calls bind directly. Bind looks up seven children
 * in a fixed order. It fills fragmentMapRouteDetailRoot from the root itself, and throws a
 * NullPointerException naming the first child it fails to find. The result is immutable; every
 * field is final and set once by the private constructor.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.componentMap.R;

public final class FragmentMapRouteDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chartPanelButton;

  @NonNull
  public final ImageView closePanelButton;

  /**
   * The same object as rootView and getRoot(), because bind stores the cast root here rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout fragmentMapRouteDetailRoot;

  @NonNull
  public final ImageView hidePanelButton;

  @NonNull
  public final ImageView infoPanelButton;

  @NonNull
  public final ImageView navigatePanelButton;

  @NonNull
  public final ImageView poiPanelButton;

  @NonNull
  public final FrameLayout routeDetailSwitchViewContainer;

  /**
   * Called only from bind, once all seven lookups have returned non-null views.
   */
  private FragmentMapRouteDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chartPanelButton, @NonNull ImageView closePanelButton,
      @NonNull ConstraintLayout fragmentMapRouteDetailRoot, @NonNull ImageView hidePanelButton,
      @NonNull ImageView infoPanelButton, @NonNull ImageView navigatePanelButton,
      @NonNull ImageView poiPanelButton,
      @NonNull FrameLayout routeDetailSwitchViewContainer) {
    this.rootView = rootView;
    this.chartPanelButton = chartPanelButton;
    this.closePanelButton = closePanelButton;
    this.fragmentMapRouteDetailRoot = fragmentMapRouteDetailRoot;
    this.hidePanelButton = hidePanelButton;
    this.infoPanelButton = infoPanelButton;
    this.navigatePanelButton = navigatePanelButton;
    this.poiPanelButton = poiPanelButton;
    this.routeDetailSwitchViewContainer = routeDetailSwitchViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below, not by the inflater, so root is always this layout's
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_map_route_detail, parent, false);
    // Calling with true and a null parent fails at addView; a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapRouteDetailBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.chart_panel_button;
      ImageView chartPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (chartPanelButton == null) {
        break missingId;
      }

      id = R.id.close_panel_button;
      ImageView closePanelButton = ViewBindings.findChildViewById(rootView, id);
      if (closePanelButton == null) {
        break missingId;
      }

      // This cast does not change id, so if the next lookup fails, the message names
      // hide_panel_button and not the root.
      ConstraintLayout fragmentMapRouteDetailRoot = (ConstraintLayout) rootView;

      // Each remaining lookup follows the same pattern. For example, if navigate_panel_button is
      // absent, id holds that value at the break, and the exception reports it after chart, close,
      // hide and info have all been found.
      id = R.id.hide_panel_button;
      ImageView hidePanelButton = ViewBindings.findChildViewById(rootView, id);
      if (hidePanelButton == null) {
        break missingId;
      }

      id = R.id.info_panel_button;
      ImageView infoPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (infoPanelButton == null) {
        break missingId;
      }

      id = R.id.navigate_panel_button;
      ImageView navigatePanelButton = ViewBindings.findChildViewById(rootView, id);
      if (navigatePanelButton == null) {
        break missingId;
      }

      id = R.id.poi_panel_button;
      ImageView poiPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (poiPanelButton == null) {
        break missingId;
      }

      id = R.id.route_detail_switch_view_container;
      // The last required child; reaching the return means none of the seven lookups found a null.
      FrameLayout routeDetailSwitchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailSwitchViewContainer == null) {
        break missingId;
      }

      // rootView is cast twice, here and for fragmentMapRouteDetailRoot; both casts require a
      // ConstraintLayout root.
      return new FragmentMapRouteDetailBinding((ConstraintLayout) rootView, chartPanelButton,
          closePanelButton, fragmentMapRouteDetailRoot, hidePanelButton, infoPanelButton,
          navigatePanelButton, poiPanelButton, routeDetailSwitchViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
