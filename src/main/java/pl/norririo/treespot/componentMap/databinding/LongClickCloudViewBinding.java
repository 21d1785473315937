/*
 * Gives typed access to the long_click_cloud_view layout: a ConstraintLayout root with three text
 * views and a share image. Both inflate overloads create the tree and pass its root to bind, which
 * can also wrap a view inflated elsewhere. Bind finds the four children in a fixed order and
 * constructs the binding only once all of them are non-null. If one is missing, it throws a
 * NullPointerException naming the first resource it could not find.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.componentMap.R;

public final class LongClickCloudViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView latLong;

  @NonNull
  public final TextView setEndPoint;

  @NonNull
  public final TextView setEndPointGoogleMaps;

  @NonNull
  public final ImageView share;

  /**
   * Only bind calls this, after each of the four lookups has succeeded.
   */
  private LongClickCloudViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView latLong,
      @NonNull TextView setEndPoint, @NonNull TextView setEndPointGoogleMaps,
      @NonNull ImageView share) {
    this.rootView = rootView;
    this.latLong = latLong;
    this.setEndPoint = setEndPoint;
    this.setEndPointGoogleMaps = setEndPointGoogleMaps;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongClickCloudViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongClickCloudViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent; the parent, if any, only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.long_click_cloud_view, parent, false);
    // If this flag is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongClickCloudViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup, so the exception names the exact view at which bind
      // stopped. If lat_long is present but set_end_point is not, the message reports
      // set_end_point.
      id = R.id.lat_long;
      TextView latLong = ViewBindings.findChildViewById(rootView, id);
      if (latLong == null) {
        break missingId;
      }

      id = R.id.set_end_point;
      TextView setEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (setEndPoint == null) {
        break missingId;
      }

      id = R.id.set_end_point_google_maps;
      TextView setEndPointGoogleMaps = ViewBindings.findChildViewById(rootView, id);
      if (setEndPointGoogleMaps == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LongClickCloudViewBinding((ConstraintLayout) rootView, latLong, setEndPoint,
          setEndPointGoogleMaps, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
