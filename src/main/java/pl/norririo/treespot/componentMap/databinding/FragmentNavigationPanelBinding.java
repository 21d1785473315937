/*
 * Binds the fragment_navigation_panel layout: a FrameLayout root holding a ConstraintLayout panel
 * with two SearchAutoCompletableTextView fields, several text views and a swap image. Callers
 * inflate through inflate, whose result always goes through bind, or call bind on an existing
 * root. Bind resolves eight children in a fixed order, stores the root itself as
 * navigationFragmentRoot, and builds the binding only when every child is found. Otherwise it
 * throws a NullPointerException whose message names the missing resource.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.componentMap.R;
import pl.norririo.treespot.featureSearch.views.SearchAutoCompletableTextView;

public final class FragmentNavigationPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchAutoCompletableTextView endingPointTextField;

  @NonNull
  public final TextView imageView2;

  @NonNull
  public final TextView imageView3;

  /**
   * Refers to the root FrameLayout itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final FrameLayout navigationFragmentRoot;

  /**
   * Found by lookup, not by cast, so it is a descendant container below the FrameLayout root.
   */
  @NonNull
  public final ConstraintLayout navigationPanelRoot;

  @NonNull
  public final TextView navigationPanelSelectPointInfo;

  @NonNull
  public final ImageView navigationPanelSwapButton;

  @NonNull
  public final TextView startNavigation;

  @NonNull
  public final SearchAutoCompletableTextView startingPointTextField;

  /**
   * Private constructor; bind is the only place that supplies all nine views.
   */
  private FragmentNavigationPanelBinding(@NonNull FrameLayout rootView,
      @NonNull SearchAutoCompletableTextView endingPointTextField, @NonNull TextView imageView2,
      @NonNull TextView imageView3, @NonNull FrameLayout navigationFragmentRoot,
      @NonNull ConstraintLayout navigationPanelRoot,
      @NonNull TextView navigationPanelSelectPointInfo,
      @NonNull ImageView navigationPanelSwapButton, @NonNull TextView startNavigation,
      @NonNull SearchAutoCompletableTextView startingPointTextField) {
    this.rootView = rootView;
    this.endingPointTextField = endingPointTextField;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.navigationFragmentRoot = navigationFragmentRoot;
    this.navigationPanelRoot = navigationPanelRoot;
    this.navigationPanelSelectPointInfo = navigationPanelSelectPointInfo;
    this.navigationPanelSwapButton = navigationPanelSwapButton;
    this.startNavigation = startNavigation;
    this.startingPointTextField = startingPointTextField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the FrameLayout root even
    // when a parent is given.
    View root = inflater.inflate(R.layout.fragment_navigation_panel, parent, false);
    // Attaching requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationPanelBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ending_point_text_field;
      // Assigning to SearchAutoCompletableTextView casts the found view, so a different view class
      // under this id throws ClassCastException here.
      SearchAutoCompletableTextView endingPointTextField = ViewBindings.findChildViewById(rootView, id);
      if (endingPointTextField == null) {
        break missingId;
      }

      // imageView2 and imageView3 are declared as TextView, so the views under these ids must be
      // TextViews or subclasses of it.
      id = R.id.imageView2;
      TextView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      TextView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Reusing the root leaves id at imageView3; a failure in the next lookup then reports
      // navigation_panel_root.
      FrameLayout navigationFragmentRoot = (FrameLayout) rootView;

      id = R.id.navigation_panel_root;
      ConstraintLayout navigationPanelRoot = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelRoot == null) {
        break missingId;
      }

      id = R.id.navigation_panel_select_point_info;
      TextView navigationPanelSelectPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelSelectPointInfo == null) {
        break missingId;
      }

      id = R.id.navigation_panel_swap_button;
      ImageView navigationPanelSwapButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelSwapButton == null) {
        break missingId;
      }

      id = R.id.start_navigation;
      TextView startNavigation = ViewBindings.findChildViewById(rootView, id);
      if (startNavigation == null) {
        break missingId;
      }

      id = R.id.starting_point_text_field;
      // The last lookup. If only this field is absent, all seven earlier children were found, and
      // the message names starting_point_text_field.
      SearchAutoCompletableTextView startingPointTextField = ViewBindings.findChildViewById(rootView, id);
      if (startingPointTextField == null) {
        break missingId;
      }

      // The first argument and navigationFragmentRoot are the same cast root, which must be a
      // FrameLayout.
      return new FragmentNavigationPanelBinding((FrameLayout) rootView, endingPointTextField,
          imageView2, imageView3, navigationFragmentRoot, navigationPanelRoot,
          navigationPanelSelectPointInfo, navigationPanelSwapButton, startNavigation,
          startingPointTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
