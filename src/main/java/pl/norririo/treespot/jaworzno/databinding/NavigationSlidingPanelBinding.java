/*
 * Holds direct references to the views of the navigation_sliding_panel layout, so callers need not
 * look them up again. Both inflate overloads end in bind. bind looks up each required child by ID
 * in a fixed order, and it either builds the binding or throws a NullPointerException naming the
 * first ID it could not find. The root is exposed twice, through getRoot() and through the sliding
 * field, because bind assigns sliding from the cast root rather than searching for it. Every field
 * is final and set once in the private constructor, so a binding never changes which views it
 * points to.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.jaworzno.R;

/**
 * Instances come only from bind, which checks every lookup before calling the private constructor,
 * so no field of a constructed binding is null.
 */
public final class NavigationSlidingPanelBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout; bind requires it to be a ConstraintLayout and
   * stores the same object in sliding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only generic View operations such as visibility or click listeners
   * are available on it without a cast.
   */
  @NonNull
  public final View close;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView distanceToEnd;

  @NonNull
  public final ImageView distanceToEndIcon;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Kept as a plain View like the dividers, so its concrete class is never checked by bind.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final TextView hideTopPanel;

  @NonNull
  public final ImageView hideTopPanelIcon;

  @NonNull
  public final ImageView imageBike;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final ImageView imageWalk;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View navigationBg;

  @NonNull
  public final TextView resetCamera;

  @NonNull
  public final ImageView resetCameraIcon;

  @NonNull
  public final ImageView reverseIcon;

  @NonNull
  public final TextView reverseTrip;

  /**
   * Same object as rootView: bind casts the root instead of finding a child by ID, so this field
   * can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout sliding;

  /**
   * Plain View like close, paired with soundIcon the same way close is paired with closeIcon.
   */
  @NonNull
  public final View sound;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView textBike;

  @NonNull
  public final TextView textCar;

  @NonNull
  public final TextView textSeparator;

  @NonNull
  public final TextView textWalk;

  @NonNull
  public final TextView timeToEnd;

  @NonNull
  public final ImageView timeToEndIcon;

  @NonNull
  public final TextView zoomOut;

  @NonNull
  public final ImageView zoomOutIcon;

  /**
   * Does no checks of its own; the non-null guarantee on every field comes entirely from bind.
   */
  private NavigationSlidingPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View close,
      @NonNull ImageView closeIcon, @NonNull TextView distanceToEnd,
      @NonNull ImageView distanceToEndIcon, @NonNull View divider1, @NonNull View divider2,
      @NonNull View guideline, @NonNull TextView hideTopPanel,
      @NonNull ImageView hideTopPanelIcon, @NonNull ImageView imageBike,
      @NonNull ImageView imageCar, @NonNull ImageView imageWalk, @NonNull TextView infoText,
      @NonNull View navigationBg, @NonNull TextView resetCamera,
      @NonNull ImageView resetCameraIcon, @NonNull ImageView reverseIcon,
      @NonNull TextView reverseTrip, @NonNull ConstraintLayout sliding, @NonNull View sound,
      @NonNull ImageView soundIcon, @NonNull ImageView speedIcon, @NonNull TextView speedText,
      @NonNull TextView textBike, @NonNull TextView textCar, @NonNull TextView textSeparator,
      @NonNull TextView textWalk, @NonNull TextView timeToEnd, @NonNull ImageView timeToEndIcon,
      @NonNull TextView zoomOut, @NonNull ImageView zoomOutIcon) {
    // Many parameters share the types ImageView, TextView or View, so a swapped argument in bind
    // would still compile; the argument order there must match this parameter order.
    this.rootView = rootView;
    this.close = close;
    this.closeIcon = closeIcon;
    this.distanceToEnd = distanceToEnd;
    this.distanceToEndIcon = distanceToEndIcon;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.guideline = guideline;
    this.hideTopPanel = hideTopPanel;
    this.hideTopPanelIcon = hideTopPanelIcon;
    this.imageBike = imageBike;
    this.imageCar = imageCar;
    this.imageWalk = imageWalk;
    this.infoText = infoText;
    this.navigationBg = navigationBg;
    this.resetCamera = resetCamera;
    this.resetCameraIcon = resetCameraIcon;
    this.reverseIcon = reverseIcon;
    this.reverseTrip = reverseTrip;
    this.sliding = sliding;
    this.sound = sound;
    this.soundIcon = soundIcon;
    this.speedIcon = speedIcon;
    this.speedText = speedText;
    this.textBike = textBike;
    this.textCar = textCar;
    this.textSeparator = textSeparator;
    this.textWalk = textWalk;
    this.timeToEnd = timeToEnd;
    this.timeToEndIcon = timeToEndIcon;
    this.zoomOut = zoomOut;
    this.zoomOutIcon = zoomOutIcon;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment, so the inflated root gets no layout params
   * generated from a parent.
   */
  @NonNull
  public static NavigationSlidingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false; otherwise the addView call below
   * fails with a NullPointerException.
   */
  @NonNull
  public static NavigationSlidingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the call
    // still returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.navigation_sliding_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static NavigationSlidingPanelBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; when a lookup fails, the break leaves it set to the
    // missing view's ID for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below; only a pass
    // through every lookup reaches the return.
    missingId: {
      id = R.id.close;
      // Lookups run in this fixed order, so with several views absent the exception names the
      // earliest, e.g. close is reported before close_icon.
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.distance_to_end;
      TextView distanceToEnd = ViewBindings.findChildViewById(rootView, id);
      if (distanceToEnd == null) {
        break missingId;
      }

      id = R.id.distance_to_end_icon;
      ImageView distanceToEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceToEndIcon == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hide_top_panel;
      TextView hideTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (hideTopPanel == null) {
        break missingId;
      }

      id = R.id.hide_top_panel_icon;
      ImageView hideTopPanelIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideTopPanelIcon == null) {
        break missingId;
      }

      id = R.id.image_bike;
      ImageView imageBike = ViewBindings.findChildViewById(rootView, id);
      if (imageBike == null) {
        break missingId;
      }

      id = R.id.image_car;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.image_walk;
      ImageView imageWalk = ViewBindings.findChildViewById(rootView, id);
      if (imageWalk == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.navigation_bg;
      View navigationBg = ViewBindings.findChildViewById(rootView, id);
      if (navigationBg == null) {
        break missingId;
      }

      id = R.id.reset_camera;
      TextView resetCamera = ViewBindings.findChildViewById(rootView, id);
      if (resetCamera == null) {
        break missingId;
      }

      id = R.id.reset_camera_icon;
      ImageView resetCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetCameraIcon == null) {
        break missingId;
      }

      id = R.id.reverse_icon;
      ImageView reverseIcon = ViewBindings.findChildViewById(rootView, id);
      if (reverseIcon == null) {
        break missingId;
      }

      id = R.id.reverse_trip;
      TextView reverseTrip = ViewBindings.findChildViewById(rootView, id);
      if (reverseTrip == null) {
        break missingId;
      }

      // The root is reused instead of looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout sliding = (ConstraintLayout) rootView;

      id = R.id.sound;
      View sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.sound_icon;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.speed_icon;
      ImageView speedIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedIcon == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.text_bike;
      TextView textBike = ViewBindings.findChildViewById(rootView, id);
      if (textBike == null) {
        break missingId;
      }

      id = R.id.text_car;
      TextView textCar = ViewBindings.findChildViewById(rootView, id);
      if (textCar == null) {
        break missingId;
      }

      id = R.id.text_separator;
      TextView textSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textSeparator == null) {
        break missingId;
      }

      id = R.id.text_walk;
      TextView textWalk = ViewBindings.findChildViewById(rootView, id);
      if (textWalk == null) {
        break missingId;
      }

      id = R.id.time_to_end;
      TextView timeToEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeToEnd == null) {
        break missingId;
      }

      id = R.id.time_to_end_icon;
      ImageView timeToEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeToEndIcon == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      TextView zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      id = R.id.zoom_out_icon;
      ImageView zoomOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field,
      // giving the same object as sliding.
      return new NavigationSlidingPanelBinding((ConstraintLayout) rootView, close, closeIcon,
          distanceToEnd, distanceToEndIcon, divider1, divider2, guideline, hideTopPanel,
          hideTopPanelIcon, imageBike, imageCar, imageWalk, infoText, navigationBg, resetCamera,
          resetCameraIcon, reverseIcon, reverseTrip, sliding, sound, soundIcon, speedIcon,
          speedText, textBike, textCar, textSeparator, textWalk, timeToEnd, timeToEndIcon, zoomOut,
          zoomOutIcon);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, e.g.
    // one ending in id/close_icon when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no partial binding: a layout that lacks any required ID always ends in this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
