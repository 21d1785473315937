/*
 * Gives the article list screen typed, non-null access to the views of its layout. inflate always
 * inflates detached and, if asked, adds the root to the parent before bind runs. bind finds each
 * required child under the root and throws NullPointerException naming the first id not found. The
 * list field has the project's ArticleList type, so the view with that id must be one, or the
 * assignment throws ClassCastException.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.guideCommon.article.list.ArticleList;
import pl.norririo.treespot.jaworzno.R;

public final class FragmentArticleListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ArticleList articleListRecyclerView;

  @NonNull
  public final TextView articlesEmptyList;

  @NonNull
  public final BottomAppBar bottomAppBar;

  private FragmentArticleListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ArticleList articleListRecyclerView, @NonNull TextView articlesEmptyList,
      @NonNull BottomAppBar bottomAppBar) {
    this.rootView = rootView;
    this.articleListRecyclerView = articleListRecyclerView;
    this.articlesEmptyList = articlesEmptyList;
    this.bottomAppBar = bottomAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so the one-argument inflate passes
    // false.
    View root = inflater.inflate(R.layout.fragment_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.article_list_recycler_view;
      ArticleList articleListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleListRecyclerView == null) {
        break missingId;
      }

      id = R.id.articles_empty_list;
      TextView articlesEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (articlesEmptyList == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      // The root view is cast without a check, so bind needs a view whose root is a
      // CoordinatorLayout, such as one inflated from this layout.
      return new FragmentArticleListBinding((CoordinatorLayout) rootView, articleListRecyclerView,
          articlesEmptyList, bottomAppBar);
    }
    // For example, with articles_empty_list absent the message is the fixed prefix followed by
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
