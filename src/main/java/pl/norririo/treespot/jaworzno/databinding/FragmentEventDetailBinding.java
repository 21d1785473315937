/*
 * Gives fragment code typed, non-null references to the views of the event-detail layout, so it
 * never looks them up by id itself. The one-argument inflate calls the three-argument inflate,
 * which builds the view tree from R.layout.fragment_event_detail and passes its root to bind. bind
 * finds each required view under that root and wraps the included title section in its own
 * LayoutEventDetailNameBinding. Only after every step succeeds does bind call the private
 * constructor. A missing view ends construction with a NullPointerException that names the absent
 * resource, so no half-filled binding can exist.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.treespot.commonAudio.AudioLayout;
import pl.norririo.treespot.componentEvent.databinding.LayoutEventDetailNameBinding;
import pl.norririo.treespot.guideCommon.place.list.PlaceList;
import pl.norririo.treespot.jaworzno.R;

@SuppressWarnings("all")
public final class FragmentEventDetailBinding implements ViewBinding {
  /**
   * The root of the bound layout, returned by getRoot; it is the same object as the public
   * eventDetailRootView field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout audioLayout;

  @NonNull
  public final AudioLayout audioPlayer;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final WebView eventDescription;

  @NonNull
  public final AppBarLayout eventDetailAppBarLayout;

  @NonNull
  public final CoordinatorLayout eventDetailCoordinator;

  @NonNull
  public final ProgressBar eventDetailProgress;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot() refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout eventDetailRootView;

  @NonNull
  public final NestedScrollView eventDetailScroll;

  @NonNull
  public final LinearLayout eventDetailScrollInside;

  @NonNull
  public final FloatingActionButton eventFavouritesButton;

  @NonNull
  public final FrameLayout eventPhotoPagerContainer;

  @NonNull
  public final PlaceList eventRelatedPlaces;

  @NonNull
  public final TextView eventRelatedPlacesLabel;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * A nested binding rather than a View; the included title section's own views are reached
   * through its fields, and its root is the view with id title_layout.
   */
  @NonNull
  public final LayoutEventDetailNameBinding titleLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  private FragmentEventDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout audioLayout, @NonNull AudioLayout audioPlayer,
      @NonNull BottomAppBar bottomAppBar, @NonNull WebView eventDescription,
      @NonNull AppBarLayout eventDetailAppBarLayout,
      @NonNull CoordinatorLayout eventDetailCoordinator,
      @NonNull ProgressBar eventDetailProgress, @NonNull ConstraintLayout eventDetailRootView,
      @NonNull NestedScrollView eventDetailScroll,
      @NonNull LinearLayout eventDetailScrollInside,
      @NonNull FloatingActionButton eventFavouritesButton,
      @NonNull FrameLayout eventPhotoPagerContainer, @NonNull PlaceList eventRelatedPlaces,
      @NonNull TextView eventRelatedPlacesLabel, @NonNull LinearLayout infoLayout,
      @NonNull LayoutEventDetailNameBinding titleLayout,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.audioPlayer = audioPlayer;
    this.bottomAppBar = bottomAppBar;
    this.eventDescription = eventDescription;
    this.eventDetailAppBarLayout = eventDetailAppBarLayout;
    this.eventDetailCoordinator = eventDetailCoordinator;
    this.eventDetailProgress = eventDetailProgress;
    this.eventDetailRootView = eventDetailRootView;
    this.eventDetailScroll = eventDetailScroll;
    this.eventDetailScrollInside = eventDetailScrollInside;
    this.eventFavouritesButton = eventFavouritesButton;
    this.eventPhotoPagerContainer = eventPhotoPagerContainer;
    this.eventRelatedPlaces = eventRelatedPlaces;
    this.eventRelatedPlacesLabel = eventRelatedPlacesLabel;
    this.infoLayout = infoLayout;
    this.titleLayout = titleLayout;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to any; the caller must place getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the layout
    // root, when attaching, and bind needs the layout root; a non-null parent still supplies the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    // Attaching calls addView on parent directly, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break out of the block below it
    // names the first view that was missing.
    int id;
    // Labeled block: a failed lookup breaks out to the error path after the block and skips the
    // constructor, while success returns from inside it.
    missingId: {
      id = R.id.audio_layout;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the id; for example, if audio_layout is found but audio_player is not, id is left at
      // R.id.audio_player and that name appears in the exception.
      FrameLayout audioLayout = ViewBindings.findChildViewById(rootView, R.id.audio_layout);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.audio_player;
      AudioLayout audioPlayer = ViewBindings.findChildViewById(rootView, R.id.audio_player);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, R.id.bottom_app_bar);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.event_description;
      WebView eventDescription = ViewBindings.findChildViewById(rootView, R.id.event_description);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_detail_app_bar_layout;
      AppBarLayout eventDetailAppBarLayout = ViewBindings.findChildViewById(rootView, R.id.event_detail_app_bar_layout);
      if (eventDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.event_detail_coordinator;
      CoordinatorLayout eventDetailCoordinator = ViewBindings.findChildViewById(rootView, R.id.event_detail_coordinator);
      if (eventDetailCoordinator == null) {
        break missingId;
      }

      id = R.id.event_detail_progress;
      ProgressBar eventDetailProgress = ViewBindings.findChildViewById(rootView, R.id.event_detail_progress);
      if (eventDetailProgress == null) {
        break missingId;
      }

      // id is not updated here because nothing is looked up; if the root is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the missing-view
      // exception.
      ConstraintLayout eventDetailRootView = (ConstraintLayout) rootView;

      id = R.id.event_detail_scroll;
      NestedScrollView eventDetailScroll = ViewBindings.findChildViewById(rootView, R.id.event_detail_scroll);
      if (eventDetailScroll == null) {
        break missingId;
      }

      id = R.id.event_detail_scroll_inside;
      LinearLayout eventDetailScrollInside = ViewBindings.findChildViewById(rootView, R.id.event_detail_scroll_inside);
      if (eventDetailScrollInside == null) {
        break missingId;
      }

      id = R.id.event_favourites_button;
      FloatingActionButton eventFavouritesButton = ViewBindings.findChildViewById(rootView, R.id.event_favourites_button);
      if (eventFavouritesButton == null) {
        break missingId;
      }

      id = R.id.event_photo_pager_container;
      FrameLayout eventPhotoPagerContainer = ViewBindings.findChildViewById(rootView, R.id.event_photo_pager_container);
      if (eventPhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.event_related_places;
      PlaceList eventRelatedPlaces = ViewBindings.findChildViewById(rootView, R.id.event_related_places);
      if (eventRelatedPlaces == null) {
        break missingId;
      }

      id = R.id.event_related_places_label;
      TextView eventRelatedPlacesLabel = ViewBindings.findChildViewById(rootView, R.id.event_related_places_label);
      if (eventRelatedPlacesLabel == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, R.id.info_layout);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by the nested binding on the next step.
      View titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside titleLayout and can throw its own missing-view
      // exception naming one of that layout's ids.
      LayoutEventDetailNameBinding binding_titleLayout = LayoutEventDetailNameBinding.bind(titleLayout);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, R.id.toolbar_collapsing);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // Both the private root and eventDetailRootView receive the same cast rootView.
      return new FragmentEventDetailBinding((ConstraintLayout) rootView, audioLayout, audioPlayer,
          bottomAppBar, eventDescription, eventDetailAppBarLayout, eventDetailCoordinator,
          eventDetailProgress, eventDetailRootView, eventDetailScroll, eventDetailScrollInside,
          eventFavouritesButton, eventPhotoPagerContainer, eventRelatedPlaces,
          eventRelatedPlacesLabel, infoLayout, binding_titleLayout, toolbarCollapsing);
    }
    // Turns the numeric id left over from the failed step into its readable resource name, of the
    // form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and inflate for
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
