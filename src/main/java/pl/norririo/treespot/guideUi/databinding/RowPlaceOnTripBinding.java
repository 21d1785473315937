/*
 * Binds one row for a place on a trip, inflated from row_place_on_trip. It exposes the same six
 * child views as the plain place row under the same ids, so the two bindings differ only in the
 * layout they inflate and in their type. inflate passes the new card to bind, which checks each id
 * in turn and throws on the first one it cannot find. Otherwise it returns a binding whose fields
 * are final and never change.
 */
package pl.norririo.treespot.guideUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.treespot.commonUi.LocationView;
import pl.norririo.treespot.guideUi.R;

/**
 * A row of a place on a trip.
 */
public final class RowPlaceOnTripBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A text view containing the address of the place.
   */
  @NonNull
  public final TextView itemAddress;

  /**
   * The second image view of the row, looked up by item_category_image and separate from
   * itemImage.
   */
  @NonNull
  public final ImageView itemCategoryImage;

  /**
   * An image of the place.
   */
  @NonNull
  public final ImageView itemImage;

  /**
   * Location information of the place.
   */
  @NonNull
  public final LocationView itemLocationInfo;

  /**
   * A text view containing the name of the place.
   */
  @NonNull
  public final TextView itemName;

  /**
   * A LinearLayout looked up by text_layout; like every field here, it must exist for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout textLayout;

  private RowPlaceOnTripBinding(@NonNull MaterialCardView rootView, @NonNull TextView itemAddress,
      @NonNull ImageView itemCategoryImage, @NonNull ImageView itemImage,
      @NonNull LocationView itemLocationInfo, @NonNull TextView itemName,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.itemAddress = itemAddress;
    this.itemCategoryImage = itemCategoryImage;
    this.itemImage = itemImage;
    this.itemLocationInfo = itemLocationInfo;
    this.itemName = itemName;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlaceOnTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the card is neither given container layout parameters nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlaceOnTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching happens only through addView below, so
    // attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.row_place_on_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlaceOnTripBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that failed. For example, with
    // address, category image and image found but item_location_info absent, the message names
    // item_location_info and name and text_layout are never looked up.
    missingId: {
      id = R.id.item_address;
      TextView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_category_image;
      ImageView itemCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryImage == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_location_info;
      LocationView itemLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationInfo == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new RowPlaceOnTripBinding((MaterialCardView) rootView, itemAddress, itemCategoryImage,
          itemImage, itemLocationInfo, itemName, textLayout);
    }
    // Reached only after a break; the failed numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
