/*
 * Binds the favourites layout to typed fields. The layout holds a place list and a trip list, a
 * tab layout, empty-state image and message, a progress bar, a collapsing toolbar with an app bar,
 * a map button and an included tip section. inflate builds R.layout.fragment_favourites and passes
 * its root to bind. bind resolves each view and wraps the tip section in a FavouritesTipBinding.
 * It constructs the binding only when all lookups succeed. The first missing view ends the process
 * with a NullPointerException carrying that view's resource name.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import pl.norririo.treespot.guideCommon.place.list.PlaceList;
import pl.norririo.treespot.guideCommon.trip.list.TripList;
import pl.norririo.treespot.guideUi.databinding.FavouritesTipBinding;
import pl.norririo.treespot.jaworzno.R;

@SuppressWarnings("all")
public final class FragmentFavouritesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same view as favouritesRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ImageView favEmptyImage;

  @NonNull
  public final TextView favEmptyMessage;

  @NonNull
  public final PlaceList favouritesPlaceList;

  @NonNull
  public final ProgressBar favouritesProgress;

  /**
   * The root view itself rather than a looked-up child, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout favouritesRoot;

  @NonNull
  public final TripList favouritesTripList;

  @NonNull
  public final FloatingActionButton mapIcon;

  @NonNull
  public final AppBarLayout placeDetailAppBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding for the included tip section; its root carries the id tip_layout, and its
   * inner views are reached through its own fields.
   */
  @NonNull
  public final FavouritesTipBinding tipLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Private and reached only from bind, after every lookup, including the nested tip binding, has
   * succeeded.
   */
  private FragmentFavouritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull ImageView favEmptyImage,
      @NonNull TextView favEmptyMessage, @NonNull PlaceList favouritesPlaceList,
      @NonNull ProgressBar favouritesProgress, @NonNull ConstraintLayout favouritesRoot,
      @NonNull TripList favouritesTripList, @NonNull FloatingActionButton mapIcon,
      @NonNull AppBarLayout placeDetailAppBarLayout, @NonNull TabLayout tabLayout,
      @NonNull FavouritesTipBinding tipLayout,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.favEmptyImage = favEmptyImage;
    this.favEmptyMessage = favEmptyMessage;
    this.favouritesPlaceList = favouritesPlaceList;
    this.favouritesProgress = favouritesProgress;
    this.favouritesRoot = favouritesRoot;
    this.favouritesTripList = favouritesTripList;
    this.mapIcon = mapIcon;
    this.placeDetailAppBarLayout = placeDetailAppBarLayout;
    this.tabLayout = tabLayout;
    this.tipLayout = tipLayout;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, is returned, while a given
    // parent still supplies LayoutParams. If attachToParent is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being resolved; a null lookup breaks out with id pointing at it, so the
    // reported name is the first missing view in this order.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, R.id.bottom_app_bar);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.fav_empty_image;
      ImageView favEmptyImage = ViewBindings.findChildViewById(rootView, R.id.fav_empty_image);
      if (favEmptyImage == null) {
        break missingId;
      }

      id = R.id.fav_empty_message;
      TextView favEmptyMessage = ViewBindings.findChildViewById(rootView, R.id.fav_empty_message);
      if (favEmptyMessage == null) {
        break missingId;
      }

      id = R.id.favourites_place_list;
      PlaceList favouritesPlaceList = ViewBindings.findChildViewById(rootView, R.id.favourites_place_list);
      if (favouritesPlaceList == null) {
        break missingId;
      }

      id = R.id.favourites_progress;
      ProgressBar favouritesProgress = ViewBindings.findChildViewById(rootView, R.id.favourites_progress);
      if (favouritesProgress == null) {
        break missingId;
      }

      // id keeps the previous value here because nothing is looked up; a root of another type
      // fails with ClassCastException instead of the missing-view message.
      ConstraintLayout favouritesRoot = (ConstraintLayout) rootView;

      id = R.id.favourites_trip_list;
      TripList favouritesTripList = ViewBindings.findChildViewById(rootView, R.id.favourites_trip_list);
      if (favouritesTripList == null) {
        break missingId;
      }

      id = R.id.map_icon;
      FloatingActionButton mapIcon = ViewBindings.findChildViewById(rootView, R.id.map_icon);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.place_detail_app_bar_layout;
      AppBarLayout placeDetailAppBarLayout = ViewBindings.findChildViewById(rootView, R.id.place_detail_app_bar_layout);
      if (placeDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      // Only presence is checked here as a plain View; the next step resolves the tip section's
      // own children.
      View tipLayout = ViewBindings.findChildViewById(rootView, R.id.tip_layout);
      if (tipLayout == null) {
        break missingId;
      }
      // The nested bind searches inside tipLayout and may throw its own missing-view exception,
      // naming an id from the tip layout rather than from this one.
      FavouritesTipBinding binding_tipLayout = FavouritesTipBinding.bind(tipLayout);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, R.id.toolbar_collapsing);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // Receives the nested tip binding, not the tipLayout View, so the public field exposes the
      // tip section's typed views.
      return new FragmentFavouritesBinding((ConstraintLayout) rootView, bottomAppBar, favEmptyImage,
          favEmptyMessage, favouritesPlaceList, favouritesProgress, favouritesRoot,
          favouritesTripList, mapIcon, placeDetailAppBarLayout, tabLayout, binding_tipLayout,
          toolbarCollapsing);
    }
    // Resolves the recorded numeric id into a package:id/entry name so the exception identifies
    // which view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
