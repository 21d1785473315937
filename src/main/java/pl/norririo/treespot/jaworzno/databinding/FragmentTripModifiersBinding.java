/*
 * Gives typed access to the fragment_trip_modifiers layout: a ConstraintLayout root and nine
 * children, including a category list, two range pickers, a sort group and two buttons. Both
 * inflate overloads route the new tree through bind. bind resolves each child by id, and the
 * private constructor stores all nine results at once. Callers read the public final fields after
 * construction; nothing in the binding changes later.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.commonUi.checkableText.CheckableTextGroup;
import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.guideUi.trip.tripDistancePicker.ProgressRangePicker;
import pl.norririo.treespot.jaworzno.R;

public final class FragmentTripModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList tripCategoriesLayout;

  /**
   * Has the same type as tripRangePicker. Only the id in bind tells the two apart, so swapping
   * their ids in the layout would still bind without error.
   */
  @NonNull
  public final ProgressRangePicker tripDurationPicker;

  @NonNull
  public final TextView tripDurationPickerLabel;

  @NonNull
  public final TextView tripModifiersCategoriesLabel;

  @NonNull
  public final MaterialButton tripModifiersClearButton;

  @NonNull
  public final MaterialButton tripModifiersConfirm;

  @NonNull
  public final CheckableTextGroup tripModifiersSortLayout;

  /**
   * Looked up with trip_range_picker. A view with the right id but a different type would fail at
   * the assignment, not at the null check.
   */
  @NonNull
  public final ProgressRangePicker tripRangePicker;

  @NonNull
  public final TextView tripRangePickerLabel;

  /**
   * Takes all nine children in the same order bind finds them; a binding only exists once every
   * lookup has succeeded.
   */
  private FragmentTripModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList tripCategoriesLayout,
      @NonNull ProgressRangePicker tripDurationPicker, @NonNull TextView tripDurationPickerLabel,
      @NonNull TextView tripModifiersCategoriesLabel,
      @NonNull MaterialButton tripModifiersClearButton, @NonNull MaterialButton tripModifiersConfirm,
      @NonNull CheckableTextGroup tripModifiersSortLayout,
      @NonNull ProgressRangePicker tripRangePicker, @NonNull TextView tripRangePickerLabel) {
    this.rootView = rootView;
    this.tripCategoriesLayout = tripCategoriesLayout;
    this.tripDurationPicker = tripDurationPicker;
    this.tripDurationPickerLabel = tripDurationPickerLabel;
    this.tripModifiersCategoriesLabel = tripModifiersCategoriesLabel;
    this.tripModifiersClearButton = tripModifiersClearButton;
    this.tripModifiersConfirm = tripModifiersConfirm;
    this.tripModifiersSortLayout = tripModifiersSortLayout;
    this.tripRangePicker = tripRangePicker;
    this.tripRangePickerLabel = tripRangePickerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the root keeps only the layout params declared in
    // the layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, then adds the root itself. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_trip_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripModifiersBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order and stop at the first miss. For example, if
    // trip_modifiers_confirm is absent, five lookups succeed, the sixth returns null, and id still
    // holds R.id.trip_modifiers_confirm when the break leaves the block.
    missingId: {
      id = R.id.trip_categories_layout;
      CategoryHierarchyList tripCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.trip_duration_picker;
      ProgressRangePicker tripDurationPicker = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationPicker == null) {
        break missingId;
      }

      id = R.id.trip_duration_picker_label;
      TextView tripDurationPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationPickerLabel == null) {
        break missingId;
      }

      id = R.id.trip_modifiers_categories_label;
      TextView tripModifiersCategoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripModifiersCategoriesLabel == null) {
        break missingId;
      }

      id = R.id.trip_modifiers_clear_button;
      MaterialButton tripModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (tripModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.trip_modifiers_confirm;
      MaterialButton tripModifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tripModifiersConfirm == null) {
        break missingId;
      }

      id = R.id.trip_modifiers_sort_layout;
      CheckableTextGroup tripModifiersSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripModifiersSortLayout == null) {
        break missingId;
      }

      id = R.id.trip_range_picker;
      ProgressRangePicker tripRangePicker = ViewBindings.findChildViewById(rootView, id);
      if (tripRangePicker == null) {
        break missingId;
      }

      id = R.id.trip_range_picker_label;
      TextView tripRangePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripRangePickerLabel == null) {
        break missingId;
      }

      // Assumes the inflated root is a ConstraintLayout; a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentTripModifiersBinding((ConstraintLayout) rootView, tripCategoriesLayout,
          tripDurationPicker, tripDurationPickerLabel, tripModifiersCategoriesLabel,
          tripModifiersClearButton, tripModifiersConfirm, tripModifiersSortLayout, tripRangePicker,
          tripRangePickerLabel);
    }
    // Only a break reaches this line. The id left in id is turned into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
