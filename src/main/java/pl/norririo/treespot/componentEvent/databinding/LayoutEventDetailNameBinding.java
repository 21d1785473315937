/*
 * View binding for the event detail name layout, made of a ConstraintLayout root with an ImageView
 * and three TextViews. bind looks up the four children in declaration order and stops at the first
 * missing one, throwing NullPointerException with that id's resource name. inflate passes the root
 * through bind after optionally adding it to a parent.
 */
package pl.norririo.treespot.componentEvent.databinding;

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

import pl.norririo.treespot.componentEvent.R;

public final class LayoutEventDetailNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemDate2;

  @NonNull
  public final TextView name;

  private LayoutEventDetailNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryImage, @NonNull TextView itemDate, @NonNull TextView itemDate2,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.itemDate = itemDate;
    this.itemDate2 = itemDate2;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventDetailNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventDetailNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so root is the layout itself and not the parent.
    View root = inflater.inflate(R.layout.layout_event_detail_name, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventDetailNameBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor call and leaves id at the lookup that failed, which the
    // message after the block uses.
    missingId: {
      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_date2;
      TextView itemDate2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDate2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new LayoutEventDetailNameBinding((ConstraintLayout) rootView, categoryImage, itemDate,
          itemDate2, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
