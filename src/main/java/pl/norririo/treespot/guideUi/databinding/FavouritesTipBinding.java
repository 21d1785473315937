/*
 * Binds the favourites tip layout, whose root is a ConstraintLayout holding a close button and a
 * second image. inflate creates the layout, optionally attaches it, and then calls bind, which
 * checks for both image views and builds the binding. The root is exposed twice, through getRoot
 * and through tipRoot.
 */
package pl.norririo.treespot.guideUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.guideUi.R;

/**
 * A tip about favourites with a close button.
 */
public final class FavouritesTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView imageView2;

  /**
   * The very same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout tipRoot;

  private FavouritesTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout tipRoot) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageView2 = imageView2;
    this.tipRoot = tipRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters; attaching
    // happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.favourites_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // tipRoot is the root itself, so it is taken by casting rootView rather than by an id
      // lookup.
      ConstraintLayout tipRoot = (ConstraintLayout) rootView;

      return new FavouritesTipBinding((ConstraintLayout) rootView, closeButton, imageView2,
          tipRoot);
    }
    // Reached only through a break: the numeric id of the first view not found is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
