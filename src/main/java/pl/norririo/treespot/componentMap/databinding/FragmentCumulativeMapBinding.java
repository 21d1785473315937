/*
 * Holds typed references to the fragment_cumulative_map layout: a CoordinatorLayout root holding a
 * map view, a constraint layout and three buttons, one of them a UserLocationButton. Callers
 * obtain an instance by inflating through inflate, which hands the new root to bind, or by calling
 * bind on a view they already have. Bind looks up five children in a fixed order and stops at the
 * first one that is missing, reporting it by resource name in a NullPointerException. The root
 * itself fills two roles: it is returned by getRoot and is also stored in mapRoot.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.treespot.componentMap.R;

public final class FragmentCumulativeMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton filterPoiButton;

  @NonNull
  public final UserLocationButton locationButton;

  @NonNull
  public final ImageButton mapLayerButton;

  /**
   * Always the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final CoordinatorLayout mapRoot;

  @NonNull
  public final ControlledMapView mapView;

  private FragmentCumulativeMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton filterPoiButton,
      @NonNull UserLocationButton locationButton, @NonNull ImageButton mapLayerButton,
      @NonNull CoordinatorLayout mapRoot, @NonNull ControlledMapView mapView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.filterPoiButton = filterPoiButton;
    this.locationButton = locationButton;
    this.mapLayerButton = mapLayerButton;
    this.mapRoot = mapRoot;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCumulativeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCumulativeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root is always the coordinator layout
    // itself and never the parent.
    View root = inflater.inflate(R.layout.fragment_cumulative_map, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCumulativeMapBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.filter_poi_button;
      ImageButton filterPoiButton = ViewBindings.findChildViewById(rootView, id);
      if (filterPoiButton == null) {
        break missingId;
      }

      id = R.id.location_button;
      // This assignment casts to UserLocationButton, so the layout must declare that exact view
      // class (or a subclass) under this id, or a ClassCastException occurs here.
      UserLocationButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.map_layer_button;
      ImageButton mapLayerButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerButton == null) {
        break missingId;
      }

      // The root is reused rather than looked up, and id is left unchanged here. A failure at the
      // next lookup therefore still reports map_view.
      CoordinatorLayout mapRoot = (CoordinatorLayout) rootView;

      id = R.id.map_view;
      ControlledMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Both the first argument and mapRoot are the same cast root; a root that is not a
      // CoordinatorLayout already fails at the earlier cast.
      return new FragmentCumulativeMapBinding((CoordinatorLayout) rootView, constraintLayout,
          filterPoiButton, locationButton, mapLayerButton, mapRoot, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
