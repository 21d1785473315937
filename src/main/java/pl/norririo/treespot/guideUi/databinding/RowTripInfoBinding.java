/*
 * Binds the row_trip_info layout to typed fields. inflate creates the view tree and hands it to
 * bind, which looks up each required child by id and stops at the first one absent. A finished
 * binding holds the root LinearLayout and both text views, so callers reach them without further
 * lookups.
 */
package pl.norririo.treespot.guideUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.norririo.treespot.guideUi.R;

/**
 * A trip's length and duration.
 */
public final class RowTripInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tripDuration;

  @NonNull
  public final TextView tripLength;

  private RowTripInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tripDuration, @NonNull TextView tripLength) {
    this.rootView = rootView;
    this.tripDuration = tripDuration;
    this.tripLength = tripLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTripInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTripInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind always receives the layout's own root; when
    // attaching is requested the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_trip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTripInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break as soon as a child is absent, and id still holds that
    // child's id, so with only trip_duration present the exception message carries the resource
    // name of trip_length.
    missingId: {
      id = R.id.trip_duration;
      TextView tripDuration = ViewBindings.findChildViewById(rootView, id);
      if (tripDuration == null) {
        break missingId;
      }

      id = R.id.trip_length;
      TextView tripLength = ViewBindings.findChildViewById(rootView, id);
      if (tripLength == null) {
        break missingId;
      }

      return new RowTripInfoBinding((LinearLayout) rootView, tripDuration, tripLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
