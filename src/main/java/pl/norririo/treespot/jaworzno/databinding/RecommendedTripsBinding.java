/*
 * Binds the recommended_trips layout: a label, a see-more button and a TripList, with the root
 * itself also exposed as recommendedListLayout. inflate creates the tree and calls bind. bind
 * checks the children in order and throws a NullPointerException naming the first missing ID. One
 * ID is taken from the guideUi module's R class rather than this app's.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.guideCommon.trip.list.TripList;
import pl.norririo.treespot.jaworzno.R;

/**
 * bind is the only caller of the private constructor, so all fields are set and non-null.
 */
public final class RecommendedTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recommendedListLabel;

  /**
   * Same object as rootView; bind takes it from the root cast, never from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout recommendedListLayout;

  @NonNull
  public final MaterialButton recommendedListSeeMoreButton;

  @NonNull
  public final TripList recommendedTripsList;

  private RecommendedTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recommendedListLabel, @NonNull ConstraintLayout recommendedListLayout,
      @NonNull MaterialButton recommendedListSeeMoreButton,
      @NonNull TripList recommendedTripsList) {
    this.rootView = rootView;
    this.recommendedListLabel = recommendedListLabel;
    this.recommendedListLayout = recommendedListLayout;
    this.recommendedListSeeMoreButton = recommendedListSeeMoreButton;
    this.recommendedTripsList = recommendedTripsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind, while parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.recommended_trips, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recommended_list_label;
      TextView recommendedListLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListLabel == null) {
        break missingId;
      }

      // Casting here throws ClassCastException before the button and list lookups run if the root
      // is not a ConstraintLayout.
      ConstraintLayout recommendedListLayout = (ConstraintLayout) rootView;

      // This ID is resolved through the guideUi module's R class, so the button must carry that
      // module's ID, not one from this app's R.
      id = pl.norririo.treespot.guideUi.R.id.recommended_list_see_more_button;
      MaterialButton recommendedListSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.recommended_trips_list;
      // The result is cast to TripList at this assignment, so a view of another class under this
      // ID throws ClassCastException.
      TripList recommendedTripsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTripsList == null) {
        break missingId;
      }

      return new RecommendedTripsBinding((ConstraintLayout) rootView, recommendedListLabel,
          recommendedListLayout, recommendedListSeeMoreButton, recommendedTripsList);
    }
    // id holds whichever ID failed last, e.g. recommended_list_see_more_button when the button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
