/*
 * Binds the layout_trip_detail_name layout: a ConstraintLayout root with five direct views and one
 * included row. The row gets its own RowTripInfoBinding, so callers reach its children through
 * itemTripInfo. Both inflate overloads lead to bind, which finds each child in order, wraps the
 * row, and then constructs the binding. The first missing child ends bind with a
 * NullPointerException naming it.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.commonUi.LocationView;
import pl.norririo.treespot.guideUi.databinding.RowTripInfoBinding;
import pl.norririo.treespot.jaworzno.R;

public final class LayoutTripDetailNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocationView itemLocationInfo;

  @NonNull
  public final TextView itemName;

  /**
   * Holds a binding, not a view: callers reach the row's children through it, and its root is the
   * view found with R.id.item_trip_info.
   */
  @NonNull
  public final RowTripInfoBinding itemTripInfo;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final ImageView tripDetailCategoryImage;

  @NonNull
  public final ImageView tripDetailDragView;

  private LayoutTripDetailNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocationView itemLocationInfo, @NonNull TextView itemName,
      @NonNull RowTripInfoBinding itemTripInfo, @NonNull LinearLayout textLayout,
      @NonNull ImageView tripDetailCategoryImage, @NonNull ImageView tripDetailDragView) {
    this.rootView = rootView;
    this.itemLocationInfo = itemLocationInfo;
    this.itemName = itemName;
    this.itemTripInfo = itemTripInfo;
    this.textLayout = textLayout;
    this.tripDetailCategoryImage = tripDetailCategoryImage;
    this.tripDetailDragView = tripDetailDragView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripDetailNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, returning a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripDetailNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards when asked; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.layout_trip_detail_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripDetailNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_location_info;
      LocationView itemLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationInfo == null) {
        break missingId;
      }

      // This id is taken from the commonQr module's R class, unlike the other ids here.
      id = pl.norririo.treespot.commonQr.R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_trip_info;
      // Found as a plain View because it is wrapped below rather than stored directly.
      View itemTripInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTripInfo == null) {
        break missingId;
      }
      // Runs before text_layout and the later ids are checked, so the row is wrapped even if a
      // later lookup fails.
      RowTripInfoBinding binding_itemTripInfo = RowTripInfoBinding.bind(itemTripInfo);

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.trip_detail_category_image;
      ImageView tripDetailCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailCategoryImage == null) {
        break missingId;
      }

      id = R.id.trip_detail_drag_view;
      ImageView tripDetailDragView = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailDragView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new LayoutTripDetailNameBinding((ConstraintLayout) rootView, itemLocationInfo,
          itemName, binding_itemTripInfo, textLayout, tripDetailCategoryImage, tripDetailDragView);
    }
    // Reached only by break; id names the first view that was not found, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
