/*
 * Binds the category list layout, rooted in a ConstraintLayout, to typed fields for the bottom bar
 * and a CategoryHierarchyList. The constructor is private, so a binding comes only from bind,
 * called directly on an existing view or by inflate. bind fills the fields only when every
 * required child is present, so a binding never holds a null field.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.jaworzno.R;

public final class FragmentCategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final CategoryHierarchyList categoryListHierarchySingleNoncheckable;

  private FragmentCategoryListBinding(@NonNull ConstraintLayout rootView, @NonNull BottomAppBar bottomAppBar, @NonNull CategoryHierarchyList categoryListHierarchySingleNoncheckable) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.categoryListHierarchySingleNoncheckable = categoryListHierarchySingleNoncheckable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the child whose lookup failed.
    int id;
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.category_list_hierarchy_single_noncheckable;
      // The view with this id must be a CategoryHierarchyList; any other view type makes the
      // implicit cast throw ClassCastException instead of the missing-view error.
      CategoryHierarchyList categoryListHierarchySingleNoncheckable = ViewBindings.findChildViewById(rootView, id);
      if (categoryListHierarchySingleNoncheckable == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check.
      return new FragmentCategoryListBinding((ConstraintLayout) rootView, bottomAppBar, categoryListHierarchySingleNoncheckable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
