/*
 * Binds the recommended_articles layout: a label, a see-more button and an ArticleList. inflate
 * builds the view tree and passes it to bind. bind finds the three children by ID in order and
 * throws a NullPointerException naming the first one missing. The root must be a ConstraintLayout,
 * because bind casts it when building the binding.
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

import pl.norririo.treespot.guideCommon.article.list.ArticleList;
import pl.norririo.treespot.jaworzno.R;

/**
 * Only bind calls the private constructor, so all three view fields are non-null in any instance.
 */
public final class RecommendedArticlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleThumbnailLabel;

  @NonNull
  public final MaterialButton recommendedArticleListSeeMoreButton;

  /**
   * A custom list view from the shared guide module; if the view with this ID is of another class,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ArticleList recommendedArticlesList;

  private RecommendedArticlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleThumbnailLabel,
      @NonNull MaterialButton recommendedArticleListSeeMoreButton,
      @NonNull ArticleList recommendedArticlesList) {
    this.rootView = rootView;
    this.articleThumbnailLabel = articleThumbnailLabel;
    this.recommendedArticleListSeeMoreButton = recommendedArticleListSeeMoreButton;
    this.recommendedArticlesList = recommendedArticlesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step, so inflate returns the layout's own root for bind instead of
    // the parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.recommended_articles, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedArticlesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.article_thumbnail_label;
      TextView articleThumbnailLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleThumbnailLabel == null) {
        break missingId;
      }

      id = R.id.recommended_article_list_see_more_button;
      MaterialButton recommendedArticleListSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedArticleListSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.recommended_articles_list;
      ArticleList recommendedArticlesList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedArticlesList == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new RecommendedArticlesBinding((ConstraintLayout) rootView, articleThumbnailLabel,
          recommendedArticleListSeeMoreButton, recommendedArticlesList);
    }
    // For example, if only the list is absent, id holds recommended_articles_list, and the message
    // ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
