/*
 * Binds the recommended_events layout, which holds a label, a see-more button and an EventList, to
 * typed fields. The no-parent inflate delegates to the three-argument one, which inflates,
 * optionally attaches and then calls bind. bind checks the children in declaration order and
 * throws a NullPointerException with the resource name of the first ID it cannot find.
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

import pl.norririo.treespot.guideCommon.event.list.EventList;
import pl.norririo.treespot.jaworzno.R;

/**
 * Instances exist only after bind has found all three children, so none of the public fields is
 * null.
 */
public final class RecommendedEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventThumbnailLabel;

  @NonNull
  public final MaterialButton recommendedEventListSeeMoreButton;

  /**
   * A custom list type from the shared guide module; the lookup result is cast to it, so a view of
   * another class under this ID throws ClassCastException in bind.
   */
  @NonNull
  public final EventList recommendedEventsList;

  private RecommendedEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventThumbnailLabel,
      @NonNull MaterialButton recommendedEventListSeeMoreButton,
      @NonNull EventList recommendedEventsList) {
    this.rootView = rootView;
    this.eventThumbnailLabel = eventThumbnailLabel;
    this.recommendedEventListSeeMoreButton = recommendedEventListSeeMoreButton;
    this.recommendedEventsList = recommendedEventsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root rather than parent, which is
    // what bind expects to search.
    View root = inflater.inflate(R.layout.recommended_events, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedEventsBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup leaves through this label to the throw after the block.
    missingId: {
      id = R.id.event_thumbnail_label;
      TextView eventThumbnailLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventThumbnailLabel == null) {
        break missingId;
      }

      id = R.id.recommended_event_list_see_more_button;
      MaterialButton recommendedEventListSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEventListSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.recommended_events_list;
      EventList recommendedEventsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEventsList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException only here, after every
      // child was found.
      return new RecommendedEventsBinding((ConstraintLayout) rootView, eventThumbnailLabel,
          recommendedEventListSeeMoreButton, recommendedEventsList);
    }
    // id is the last ID tried, so the message names the first missing child, e.g.
    // event_thumbnail_label when the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
