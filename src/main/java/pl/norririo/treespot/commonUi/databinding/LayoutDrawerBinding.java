/*
 * View binding for the drawer layout, holding a LinearLayout root and nine DrawerButton children
 * found by id. inflate loads the layout, optionally adds it to a parent, and then hands the root
 * to bind. bind looks up each required child in order and builds the binding only when all of them
 * exist. A missing child stops the lookup early and raises NullPointerException naming the first
 * absent id.
 */
package pl.norririo.treespot.commonUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.commonUi.R;
import pl.norririo.treespot.commonUi.drawer.DrawerButton;

public final class LayoutDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawerButton drawerPlaces;

  @NonNull
  public final DrawerButton drawerTrips;

  @NonNull
  public final DrawerButton drawerEvents;

  @NonNull
  public final DrawerButton drawerPlanner;

  @NonNull
  public final DrawerButton drawerRecreation;

  @NonNull
  public final DrawerButton drawerWeather;

  @NonNull
  public final DrawerButton drawerSurvey;

  @NonNull
  public final DrawerButton drawerPublicTransport;

  @NonNull
  public final DrawerButton drawerSettings;

  private LayoutDrawerBinding(@NonNull LinearLayout rootView, @NonNull DrawerButton drawerPlaces,
      @NonNull DrawerButton drawerTrips,
      @NonNull DrawerButton drawerEvents,
      @NonNull DrawerButton drawerPlanner,
      @NonNull DrawerButton drawerRecreation,
      @NonNull DrawerButton drawerWeather,
      @NonNull DrawerButton drawerSurvey,
      @NonNull DrawerButton drawerPublicTransport,
      @NonNull DrawerButton drawerSettings) {
    this.rootView = rootView;
    this.drawerPlaces = drawerPlaces;
    this.drawerTrips = drawerTrips;
    this.drawerEvents = drawerEvents;
    this.drawerPlanner = drawerPlanner;
    this.drawerRecreation = drawerRecreation;
    this.drawerWeather = drawerWeather;
    this.drawerSurvey = drawerSurvey;
    this.drawerPublicTransport = drawerPublicTransport;
    this.drawerSettings = drawerSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes get no LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand below, so bind receives the
    // layout root rather than the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.layout_drawer, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the failure path after the block can name it.
    int id;
    // A break from this labelled block skips the return and falls through to the throw, so
    // reaching the return means every child was found.
    missingId: {
      id = R.id.drawer_places;
      // A null result means no view under rootView has this id.
      DrawerButton drawerPlaces = ViewBindings.findChildViewById(rootView, id);
      if (drawerPlaces == null) {
        break missingId;
      }

      id = R.id.drawer_trips;
      DrawerButton drawerTrips = ViewBindings.findChildViewById(rootView, id);
      if (drawerTrips == null) {
        break missingId;
      }

      id = R.id.drawer_events;
      DrawerButton drawerEvents = ViewBindings.findChildViewById(rootView, id);
      if (drawerEvents == null) {
        break missingId;
      }

      id = R.id.drawer_planner;
      DrawerButton drawerPlanner = ViewBindings.findChildViewById(rootView, id);
      if (drawerPlanner == null) {
        break missingId;
      }

      id = R.id.drawer_recreation;
      DrawerButton drawerRecreation = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecreation == null) {
        break missingId;
      }

      id = R.id.drawer_weather;
      DrawerButton drawerWeather = ViewBindings.findChildViewById(rootView, id);
      if (drawerWeather == null) {
        break missingId;
      }

      id = R.id.drawer_survey;
      DrawerButton drawerSurvey = ViewBindings.findChildViewById(rootView, id);
      if (drawerSurvey == null) {
        break missingId;
      }

      id = R.id.drawer_public_transport;
      DrawerButton drawerPublicTransport = ViewBindings.findChildViewById(rootView, id);
      if (drawerPublicTransport == null) {
        break missingId;
      }

      id = R.id.drawer_settings;
      DrawerButton drawerSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerSettings == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutDrawerBinding((LinearLayout) rootView, drawerPlaces, drawerTrips, drawerEvents, drawerPlanner, drawerRecreation, drawerWeather, drawerSurvey, drawerPublicTransport, drawerSettings);
    }
    // getResourceName returns the id in package:type/entry form, which makes the message point at
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
