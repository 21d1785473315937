/*
 * Holds direct references to the place-modifiers screen's root ConstraintLayout, its
 * CategoryHierarchyList and its clear and confirm buttons. The layout can be inflated through
 * inflate, which then calls bind, or an already inflated root can be passed to bind directly. bind
 * looks up each view by id and builds the holder only when it finds all three.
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

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.jaworzno.R;

public final class FragmentPlaceModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList placeCategoriesLayout;

  @NonNull
  public final MaterialButton placeModifiersClearButton;

  @NonNull
  public final MaterialButton placeModifiersConfirm;

  private FragmentPlaceModifiersBinding(@NonNull ConstraintLayout rootView, @NonNull CategoryHierarchyList placeCategoriesLayout, @NonNull MaterialButton placeModifiersClearButton, @NonNull MaterialButton placeModifiersConfirm) {
    this.rootView = rootView;
    this.placeCategoriesLayout = placeCategoriesLayout;
    this.placeModifiersClearButton = placeModifiersClearButton;
    this.placeModifiersConfirm = placeModifiersConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the parent
    // only supplies layout params. Attaching is done by the addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_place_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceModifiersBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so when a lookup breaks out of the
    // block, the message below names the first missing view. E.g. if the categories list is found
    // but the clear button is not, the message names place_modifiers_clear_button.
    int id;
    missingId: {
      id = R.id.place_categories_layout;
      CategoryHierarchyList placeCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.place_modifiers_clear_button;
      MaterialButton placeModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (placeModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.place_modifiers_confirm;
      MaterialButton placeModifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (placeModifiersConfirm == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentPlaceModifiersBinding((ConstraintLayout) rootView, placeCategoriesLayout, placeModifiersClearButton, placeModifiersConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
