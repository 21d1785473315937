/*
 * Inflates a layout straight into a caller-supplied container and exposes its list filter view and
 * collapsing toolbar as typed fields. Here inflate adds the layout's views to the parent and then
 * binds the parent itself, so the parent becomes the root that getRoot returns. bind looks up each
 * required child by id and either builds the binding or throws, naming the first id it could not
 * find.
 */
package pl.norririo.treespot.guideUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Objects;

import pl.norririo.treespot.commonUi.ListFilterView;
import pl.norririo.treespot.guideUi.R;

/**
 * A view containing a {@link pl.norririo.treespot.commonUi.ListFilterView} and a
 * {@link CollapsingToolbarLayout}.
 */
public final class CollapsingFilterViewBinding implements ViewBinding {
  /**
   * The container given to inflate or bind; this class never creates it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ListFilterView listFilterView;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  private CollapsingFilterViewBinding(@NonNull View rootView,
      @NonNull ListFilterView listFilterView, @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.listFilterView = listFilterView;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views go straight into it, so a null parent
    // fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.collapsing_filter_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CollapsingFilterViewBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.list_filter_view;
      ListFilterView listFilterView = ViewBindings.findChildViewById(rootView, id);
      if (listFilterView == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      return new CollapsingFilterViewBinding(rootView, listFilterView, toolbarCollapsing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
