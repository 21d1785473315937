/*
 * Binds one article thumbnail row: a card with an image and a name. It has the same two fields as
 * the article row binding but inflates the row_thumbnail_article layout. bind finds both views
 * under the root and fails with a NullPointerException that names the first missing id. The fields
 * are final, so a binding always refers to the views it was built with.
 */
package pl.norririo.treespot.guideUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.treespot.guideUi.R;

/**
 * A row of an article thumbnail item.
 */
public final class RowThumbnailArticleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * An image of the article.
   */
  @NonNull
  public final ImageView itemImage;

  /**
   * A text view containing the name of the article.
   */
  @NonNull
  public final TextView itemName;

  private RowThumbnailArticleBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView itemImage, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowThumbnailArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is created without container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowThumbnailArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached by addView below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_thumbnail_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowThumbnailArticleBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked first, so if both views are missing the exception names item_image, and
    // item_name is never searched.
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView.
      return new RowThumbnailArticleBinding((MaterialCardView) rootView, itemImage, itemName);
    }
    // Runs only after a break; the id left by the failed lookup is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
