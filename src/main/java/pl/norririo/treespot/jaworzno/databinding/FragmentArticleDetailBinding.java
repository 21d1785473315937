/*
 * Binds the article detail layout, rooted in a CoordinatorLayout, to typed fields for its bars,
 * photo container, texts and progress bar. inflate creates the tree without attaching it and
 * passes it to bind, which looks up the six children in declared order and stops at the first one
 * absent. Once a binding exists every field is therefore non-null, and bind's cast requires the
 * layout's top view to be a CoordinatorLayout.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.jaworzno.R;

public final class FragmentArticleDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout articleDetailAppBarLayout;

  @NonNull
  public final FrameLayout articlePhotoPagerContainer;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progress;

  private FragmentArticleDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout articleDetailAppBarLayout,
      @NonNull FrameLayout articlePhotoPagerContainer, @NonNull BottomAppBar bottomAppBar,
      @NonNull TextView description, @NonNull TextView name, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.articleDetailAppBarLayout = articleDetailAppBarLayout;
    this.articlePhotoPagerContainer = articlePhotoPagerContainer;
    this.bottomAppBar = bottomAppBar;
    this.description = description;
    this.name = name;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached binding; the caller adds getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below keeps bind working on the layout's own root, not on
    // the parent that LayoutInflater returns when it attaches directly.
    View root = inflater.inflate(R.layout.fragment_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleDetailBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in declared order, so when several are absent only the first, the app
    // bar layout, is reported.
    missingId: {
      id = R.id.article_detail_app_bar_layout;
      AppBarLayout articleDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.article_photo_pager_container;
      FrameLayout articlePhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (articlePhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast without a check.
      return new FragmentArticleDetailBinding((CoordinatorLayout) rootView,
          articleDetailAppBarLayout, articlePhotoPagerContainer, bottomAppBar, description, name,
          progress);
    }
    // id holds the last id assigned before the break, so the message names the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
