package pl.norririo.treespot.commonUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import pl.norririo.treespot.commonUi.R;

public final class ViewPointsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView points;

  @NonNull
  public final TextView pointsValue;

  private ViewPointsBinding(@NonNull View rootView, @NonNull ImageView points,
      @NonNull TextView pointsValue) {
    this.rootView = rootView;
    this.points = points;
    this.pointsValue = pointsValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPointsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_points, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.points;
      ImageView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.points_value;
      TextView pointsValue = ViewBindings.findChildViewById(rootView, id);
      if (pointsValue == null) {
        break missingId;
      }

      return new ViewPointsBinding(rootView, points, pointsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
