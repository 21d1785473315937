/*
 * Gives typed access to the fragment_map_modifiers layout: a ConstraintLayout root, a
 * CategoryHierarchyList and two MaterialButtons. Inflating through either inflate overload always
 * ends in bind, which is also usable on a view inflated elsewhere. Bind checks the three children
 * one after another. It constructs the binding only when all three are present; otherwise it
 * throws a NullPointerException naming the first absent resource.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.componentMap.R;

public final class FragmentMapModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CategoryHierarchyList, so the layout must place that view class, or a subclass, under
   * categories_layout for bind to succeed.
   */
  @NonNull
  public final CategoryHierarchyList categoriesLayout;

  @NonNull
  public final MaterialButton modifiersConfirm;

  @NonNull
  public final MaterialButton placeModifiersClearButton;

  private FragmentMapModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList categoriesLayout, @NonNull MaterialButton modifiersConfirm,
      @NonNull MaterialButton placeModifiersClearButton) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.modifiersConfirm = modifiersConfirm;
    this.placeModifiersClearButton = placeModifiersClearButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the constraint layout and not the
    // parent it may later be added to.
    View root = inflater.inflate(R.layout.fragment_map_modifiers, parent, false);
    // A true flag requires a non-null parent, since attaching is done here by addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapModifiersBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.categories_layout;
      // The lookup result is checked against CategoryHierarchyList at this assignment, so a wrong
      // view type here fails with ClassCastException instead of the missing-view message.
      CategoryHierarchyList categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.modifiers_confirm;
      MaterialButton modifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifiersConfirm == null) {
        break missingId;
      }

      // This is the last lookup, so the id recorded here is reported only when the first two
      // children were found but this button was not.
      id = R.id.place_modifiers_clear_button;
      MaterialButton placeModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (placeModifiersClearButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new FragmentMapModifiersBinding((ConstraintLayout) rootView, categoriesLayout,
          modifiersConfirm, placeModifiersClearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
