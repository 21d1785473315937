/*
 * Binds the activity_map_area layout: a download button, an estimated size value and its label, an
 * info text, and a FrameLayout map container, all below a ConstraintLayout root. Either inflate
 * overload delegates to bind. bind resolves the five children in a fixed order and only then calls
 * the private constructor. Callers therefore receive either a binding with every field set or a
 * NullPointerException naming the first absent id.
 */
package pl.norririo.treespot.featureSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.featureSettings.R;

public final class ActivityMapAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button download;

  @NonNull
  public final TextView estimatedSize;

  @NonNull
  public final TextView estimatedSizeText;

  @NonNull
  public final TextView mapAreaInfo;

  /**
   * This class puts nothing inside mapFrame; it only hands out the container.
   */
  @NonNull
  public final FrameLayout mapFrame;

  private ActivityMapAreaBinding(@NonNull ConstraintLayout rootView, @NonNull Button download,
      @NonNull TextView estimatedSize, @NonNull TextView estimatedSizeText,
      @NonNull TextView mapAreaInfo, @NonNull FrameLayout mapFrame) {
    this.rootView = rootView;
    this.download = download;
    this.estimatedSize = estimatedSize;
    this.estimatedSizeText = estimatedSizeText;
    this.mapAreaInfo = mapAreaInfo;
    this.mapFrame = mapFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be any view whose subtree holds these ids, including one inflated elsewhere, but
   * it must itself be a ConstraintLayout for the final cast. Children are searched for below
   * rootView and are not matched against rootView itself.
   */
  @NonNull
  public static ActivityMapAreaBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.download;
      Button download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.estimated_size;
      TextView estimatedSize = ViewBindings.findChildViewById(rootView, id);
      if (estimatedSize == null) {
        break missingId;
      }

      id = R.id.estimated_size_text;
      TextView estimatedSizeText = ViewBindings.findChildViewById(rootView, id);
      if (estimatedSizeText == null) {
        break missingId;
      }

      id = R.id.map_area_info;
      TextView mapAreaInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaInfo == null) {
        break missingId;
      }

      id = R.id.map_frame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      return new ActivityMapAreaBinding((ConstraintLayout) rootView, download, estimatedSize,
          estimatedSizeText, mapAreaInfo, mapFrame);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view. For example, it names the estimated_size entry when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
