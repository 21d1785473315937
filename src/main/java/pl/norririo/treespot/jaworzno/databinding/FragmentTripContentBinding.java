/*
 * Gives typed access to the views of the fragment_trip_content layout, whose root is a
 * NestedScrollView. inflate creates the tree and hands its root to bind. bind finds eight children
 * by id, wraps one of them, an included layout, in its own LayoutTripDetailNameBinding, and stores
 * them all in final fields. A failed lookup stops the chain and raises a NullPointerException
 * naming that id.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.norririo.treespot.guideCommon.place.list.PlaceList;
import pl.norririo.treespot.jaworzno.R;

/**
 * The trip detail's sheet content.
 */
public final class FragmentTripContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView itemDescriptionWebView;

  /**
   * This field is not a view but the binding of the included layout, so its own children are
   * reached through nameLayout's fields.
   */
  @NonNull
  public final LayoutTripDetailNameBinding nameLayout;

  @NonNull
  public final TextView tripDifficulty;

  @NonNull
  public final FrameLayout tripPhotoPagerContainer;

  @NonNull
  public final TextView tripPicturesLabel;

  @NonNull
  public final TextView tripPlacesLabel;

  @NonNull
  public final PlaceList tripPlacesLabelRecyclerView;

  private FragmentTripContentBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout infoLayout, @NonNull TextView itemDescriptionWebView, @NonNull LayoutTripDetailNameBinding nameLayout, @NonNull TextView tripDifficulty, @NonNull FrameLayout tripPhotoPagerContainer, @NonNull TextView tripPicturesLabel, @NonNull TextView tripPlacesLabel, @NonNull PlaceList tripPlacesLabelRecyclerView) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.itemDescriptionWebView = itemDescriptionWebView;
    this.nameLayout = nameLayout;
    this.tripDifficulty = tripDifficulty;
    this.tripPhotoPagerContainer = tripPhotoPagerContainer;
    this.tripPicturesLabel = tripPicturesLabel;
    this.tripPlacesLabel = tripPlacesLabel;
    this.tripPlacesLabelRecyclerView = tripPlacesLabelRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trip_content, parent, false);
    // Attaching happens only after inflation has finished, so bind searches a complete tree either
    // way. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.item_description_web_view;
      TextView itemDescriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionWebView == null) {
        break missingId;
      }

      id = R.id.name_layout;
      // Looked up as a plain View because name_layout is the root of an included layout. A missing
      // root is reported here with this id, while the views inside it are left to
      // LayoutTripDetailNameBinding.bind.
      View nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so an exception from its bind surfaces
      // before a missing trip_difficulty or later view would be reported.
      LayoutTripDetailNameBinding binding_nameLayout = LayoutTripDetailNameBinding.bind(nameLayout);

      id = R.id.trip_difficulty;
      TextView tripDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tripDifficulty == null) {
        break missingId;
      }

      id = R.id.trip_photo_pager_container;
      FrameLayout tripPhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripPhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.trip_pictures_label;
      TextView tripPicturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripPicturesLabel == null) {
        break missingId;
      }

      id = R.id.trip_places_label;
      TextView tripPlacesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripPlacesLabel == null) {
        break missingId;
      }

      id = R.id.trip_places_label_recycler_view;
      PlaceList tripPlacesLabelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripPlacesLabelRecyclerView == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point. The root itself is cast, so a layout whose root
      // isn't a NestedScrollView throws ClassCastException rather than the missing-view error.
      return new FragmentTripContentBinding((NestedScrollView) rootView, infoLayout, itemDescriptionWebView, binding_nameLayout, tripDifficulty, tripPhotoPagerContainer, tripPicturesLabel, tripPlacesLabel, tripPlacesLabelRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
