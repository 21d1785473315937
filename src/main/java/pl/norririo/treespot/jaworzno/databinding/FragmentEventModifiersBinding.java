/*
 * Binds the event-modifiers layout, made of a category hierarchy list, a checkable sort group and
 * clear and confirm buttons, to typed fields. inflate builds R.layout.fragment_event_modifiers and
 * hands its root to bind. bind looks up each view in turn and constructs the binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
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

import pl.norririo.treespot.commonUi.checkableText.CheckableTextGroup;
import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.jaworzno.R;

@SuppressWarnings("all")
public final class FragmentEventModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList categoriesLayout;

  @NonNull
  public final MaterialButton eventModifiersClearButton;

  @NonNull
  public final CheckableTextGroup eventModifiersSortLayout;

  @NonNull
  public final MaterialButton modifiersConfirm;

  /**
   * Reached only from bind after all four lookups succeed, so no field is ever null.
   */
  private FragmentEventModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList categoriesLayout,
      @NonNull MaterialButton eventModifiersClearButton,
      @NonNull CheckableTextGroup eventModifiersSortLayout,
      @NonNull MaterialButton modifiersConfirm) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.eventModifiersClearButton = eventModifiersClearButton;
    this.eventModifiersSortLayout = eventModifiersSortLayout;
    this.modifiersConfirm = modifiersConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root rather than parent;
    // parent, when given, only supplies LayoutParams. If attachToParent is true, parent must not
    // be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_event_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventModifiersBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; a null result breaks out of the block with id still
    // naming that view, and later views are not searched.
    missingId: {
      id = R.id.categories_layout;
      CategoryHierarchyList categoriesLayout = ViewBindings.findChildViewById(rootView, R.id.categories_layout);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.event_modifiers_clear_button;
      MaterialButton eventModifiersClearButton = ViewBindings.findChildViewById(rootView, R.id.event_modifiers_clear_button);
      if (eventModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.event_modifiers_sort_layout;
      CheckableTextGroup eventModifiersSortLayout = ViewBindings.findChildViewById(rootView, R.id.event_modifiers_sort_layout);
      if (eventModifiersSortLayout == null) {
        break missingId;
      }

      id = R.id.modifiers_confirm;
      MaterialButton modifiersConfirm = ViewBindings.findChildViewById(rootView, R.id.modifiers_confirm);
      if (modifiersConfirm == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root has another type fails
      // with ClassCastException only after all four lookups have passed.
      return new FragmentEventModifiersBinding((ConstraintLayout) rootView, categoriesLayout,
          eventModifiersClearButton, eventModifiersSortLayout, modifiersConfirm);
    }
    // Maps the recorded id to its resource name so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
