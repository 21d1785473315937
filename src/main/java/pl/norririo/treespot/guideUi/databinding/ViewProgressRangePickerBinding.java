/*
 * Binds the view_progress_range_picker layout, holding its root and three child views found by id:
 * two DraggableImageView handles and view2. bind looks the children up under a given root. inflate
 * first adds the layout to a parent and then binds that parent.
 */
package pl.norririo.treespot.guideUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import pl.norririo.treespot.guideUi.R;
import pl.norririo.treespot.guideUi.trip.tripDistancePicker.DraggableImageView;

public final class ViewProgressRangePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DraggableImageView distancePickerFirstTouch;

  @NonNull
  public final DraggableImageView distancePickerSecondTouch;

  @NonNull
  public final View view2;

  private ViewProgressRangePickerBinding(@NonNull View rootView,
      @NonNull DraggableImageView distancePickerFirstTouch,
      @NonNull DraggableImageView distancePickerSecondTouch, @NonNull View view2) {
    this.rootView = rootView;
    this.distancePickerFirstTouch = distancePickerFirstTouch;
    this.distancePickerSecondTouch = distancePickerSecondTouch;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is attached directly to parent, and parent then serves as the root, so getRoot
   * returns parent. A null parent fails at once with an exception naming "parent".
   */
  @NonNull
  public static ViewProgressRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_progress_range_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProgressRangePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a lookup returns null, the break leaves
    // id naming the first missing view. The views are checked in order: first handle, second
    // handle, view2.
    missingId: {
      id = R.id.distance_picker_first_touch;
      DraggableImageView distancePickerFirstTouch = ViewBindings.findChildViewById(rootView, id);
      if (distancePickerFirstTouch == null) {
        break missingId;
      }

      id = R.id.distance_picker_second_touch;
      DraggableImageView distancePickerSecondTouch = ViewBindings.findChildViewById(rootView, id);
      if (distancePickerSecondTouch == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ViewProgressRangePickerBinding(rootView, distancePickerFirstTouch,
          distancePickerSecondTouch, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
