/*
 * View binding for a location-info row, made of a ConstraintLayout root and one required TextView,
 * item_distance_text. inflate loads the row unattached, optionally adds it to a parent, and binds
 * it. bind throws NullPointerException naming the id if that text view is absent.
 */
package pl.norririo.treespot.commonUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.commonUi.R;

public final class RowLocationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDistanceText;

  private RowLocationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDistanceText) {
    this.rootView = rootView;
    this.itemDistanceText = itemDistanceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here instead of through inflate keeps root as the row itself, not the parent.
    View root = inflater.inflate(R.layout.row_location_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLocationInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_distance_text;
      TextView itemDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RowLocationInfoBinding((ConstraintLayout) rootView, itemDistanceText);
    }
    // The message names the id that failed, taken from the id variable set just before the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
