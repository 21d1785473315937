/*
 * Binds the place list layout, rooted in a ConstraintLayout, to typed fields for its five required
 * views, including the project's CollapsingFilterView and PlaceList. inflate creates the tree
 * detached and adds it to a parent only when asked. bind then resolves the children in declared
 * order. The first one absent aborts with a NullPointerException carrying its resource name, so a
 * constructed binding never has a null field.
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

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.treespot.commonUi.CollapsingFilterView;
import pl.norririo.treespot.guideCommon.place.list.PlaceList;
import pl.norririo.treespot.jaworzno.R;

public final class FragmentPlaceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CollapsingFilterView filterView;

  @NonNull
  public final PlaceList recyclerView;

  private FragmentPlaceListBinding(@NonNull ConstraintLayout rootView, @NonNull BottomAppBar bottomAppBar, @NonNull TextView emptyList, @NonNull FloatingActionButton fab, @NonNull CollapsingFilterView filterView, @NonNull PlaceList recyclerView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.emptyList = emptyList;
    this.fab = fab;
    this.filterView = filterView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here and the root is added below only on request, so bind works
    // on the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_place_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from the bottom bar first to the list last; with both fab and filter_view
    // absent, only fab is reported because the block is left at its check.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.filter_view;
      CollapsingFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The view with id recycler_view must be a PlaceList, or the cast implied by the assignment
      // throws ClassCastException.
      PlaceList recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPlaceListBinding((ConstraintLayout) rootView, bottomAppBar, emptyList, fab, filterView, recyclerView);
    }
    // Turns the id of the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
