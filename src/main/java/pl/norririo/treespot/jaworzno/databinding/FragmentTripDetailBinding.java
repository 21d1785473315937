/*
 * Collects the views of the fragment_trip_detail layout into public final fields, so the trip
 * detail screen can reach its buttons, POI list, favourites view, containers and bottom bar
 * without findViewById. inflate turns the layout into a view tree and calls bind. bind looks up
 * twelve children by id in field order and takes the root itself as tripDetailRoot. It then either
 * returns the filled holder or throws for the first id it couldn't find.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomappbar.BottomAppBar;
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.treespot.componentFavourites.ui.FavouritesView;
import pl.norririo.treespot.guideCommon.place.list.PlaceList;
import pl.norririo.treespot.jaworzno.R;

/**
 * Trip detail: map, buttons, places strip, content sheet, navigation panel, favourites button, bottom bar.
 */
public final class FragmentTripDetailBinding implements ViewBinding {
  /**
   * This is the same object as tripDetailRoot; getRoot returns it through the ViewBinding
   * interface.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final FrameLayout navigationLayout;

  @NonNull
  public final FrameLayout sliding;

  @NonNull
  public final LinearLayout tripDetailButtonLayout;

  @NonNull
  public final ImageView tripDetailLayersButton;

  @NonNull
  public final UserLocationButton tripDetailLocationButton;

  @NonNull
  public final ImageView tripDetailPlacesCloseButton;

  @NonNull
  public final ImageView tripDetailPoiButton;

  /**
   * Not found by id: bind assigns the root view itself, so this field and getRoot always refer to
   * the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout tripDetailRoot;

  @NonNull
  public final FavouritesView tripFavouritesView;

  @NonNull
  public final PlaceList tripPoisRecyclerView;

  private FragmentTripDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomAppBar bottomAppBar, @NonNull FrameLayout contentLayout, @NonNull ImageView fullScreenButton, @NonNull FrameLayout navigationLayout, @NonNull FrameLayout sliding, @NonNull LinearLayout tripDetailButtonLayout, @NonNull ImageView tripDetailLayersButton, @NonNull UserLocationButton tripDetailLocationButton, @NonNull ImageView tripDetailPlacesCloseButton, @NonNull ImageView tripDetailPoiButton, @NonNull CoordinatorLayout tripDetailRoot, @NonNull FavouritesView tripFavouritesView, @NonNull PlaceList tripPoisRecyclerView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.contentLayout = contentLayout;
    this.fullScreenButton = fullScreenButton;
    this.navigationLayout = navigationLayout;
    this.sliding = sliding;
    this.tripDetailButtonLayout = tripDetailButtonLayout;
    this.tripDetailLayersButton = tripDetailLayersButton;
    this.tripDetailLocationButton = tripDetailLocationButton;
    this.tripDetailPlacesCloseButton = tripDetailPlacesCloseButton;
    this.tripDetailPoiButton = tripDetailPoiButton;
    this.tripDetailRoot = tripDetailRoot;
    this.tripFavouritesView = tripFavouritesView;
    this.tripPoisRecyclerView = tripPoisRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached, for callers that add it to a parent themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. Attaching is deferred to the explicit addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_trip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. The break statements leave it unchanged, so after
    // the block it names the missing view.
    int id;
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.full_screen_button;
      ImageView fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      FrameLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.sliding;
      FrameLayout sliding = ViewBindings.findChildViewById(rootView, id);
      if (sliding == null) {
        break missingId;
      }

      id = R.id.trip_detail_button_layout;
      LinearLayout tripDetailButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailButtonLayout == null) {
        break missingId;
      }

      id = R.id.trip_detail_layers_button;
      ImageView tripDetailLayersButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailLayersButton == null) {
        break missingId;
      }

      id = R.id.trip_detail_location_button;
      UserLocationButton tripDetailLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailLocationButton == null) {
        break missingId;
      }

      id = R.id.trip_detail_places_close_button;
      ImageView tripDetailPlacesCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailPlacesCloseButton == null) {
        break missingId;
      }

      id = R.id.trip_detail_poi_button;
      ImageView tripDetailPoiButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailPoiButton == null) {
        break missingId;
      }

      // The root is cast without a lookup, so no id is assigned here and the root is never
      // reported as missing. A root of another type throws ClassCastException instead.
      CoordinatorLayout tripDetailRoot = (CoordinatorLayout) rootView;

      id = R.id.trip_favourites_view;
      FavouritesView tripFavouritesView = ViewBindings.findChildViewById(rootView, id);
      if (tripFavouritesView == null) {
        break missingId;
      }

      id = R.id.trip_pois_recycler_view;
      PlaceList tripPoisRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripPoisRecyclerView == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both casts yield the same
      // object.
      return new FragmentTripDetailBinding((CoordinatorLayout) rootView, bottomAppBar, contentLayout, fullScreenButton, navigationLayout, sliding, tripDetailButtonLayout, tripDetailLayersButton, tripDetailLocationButton, tripDetailPlacesCloseButton, tripDetailPoiButton, tripDetailRoot, tripFavouritesView, tripPoisRecyclerView);
    }
    // Example: if every view up to trip_detail_poi_button is present but trip_favourites_view is
    // absent, id is R.id.trip_favourites_view and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
