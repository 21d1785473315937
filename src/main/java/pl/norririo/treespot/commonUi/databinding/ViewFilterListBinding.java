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

public final class ViewFilterListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View listFilterOpenButton;

  @NonNull
  public final ImageView listFilterCategoryIcon;

  @NonNull
  public final TextView listFilterCategoryTitle;

  private ViewFilterListBinding(@NonNull View rootView, @NonNull View listFilterOpenButton,
      @NonNull ImageView listFilterCategoryIcon, @NonNull TextView listFilterCategoryTitle) {
    this.rootView = rootView;
    this.listFilterOpenButton = listFilterOpenButton;
    this.listFilterCategoryIcon = listFilterCategoryIcon;
    this.listFilterCategoryTitle = listFilterCategoryTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_filter_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFilterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_filter_open_button;
      View listFilterOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (listFilterOpenButton == null) {
        break missingId;
      }

      id = R.id.list_filter_category_icon;
      ImageView listFilterCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (listFilterCategoryIcon == null) {
        break missingId;
      }

      id = R.id.list_filter_category_title;
      TextView listFilterCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (listFilterCategoryTitle == null) {
        break missingId;
      }

      return new ViewFilterListBinding(rootView, listFilterOpenButton, listFilterCategoryIcon,
          listFilterCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
