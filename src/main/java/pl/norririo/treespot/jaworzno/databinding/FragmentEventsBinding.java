/*
 * Binds the events-list layout, made of a bottom app bar, an empty-list message, an EventList, a
 * CollapsingFilterView and a calendar button, to typed fields. inflate builds
 * R.layout.fragment_events and passes the root to bind. bind resolves each id under that root,
 * keeps the root itself as evensRoot, and creates the binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the missing view.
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

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.treespot.commonUi.CollapsingFilterView;
import pl.norririo.treespot.guideCommon.event.list.EventList;
import pl.norririo.treespot.jaworzno.R;

@SuppressWarnings("all")
public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView emptyList;

  /**
   * Not found by id: bind stores the root view here, so evensRoot and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout evensRoot;

  @NonNull
  public final EventList eventsEventList;

  @NonNull
  public final CollapsingFilterView filterView;

  @NonNull
  public final FloatingActionButton openCalendar;

  /**
   * Private; bind is its only caller, and it runs only after every lookup returned non-null.
   */
  private FragmentEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView emptyList,
      @NonNull ConstraintLayout evensRoot, @NonNull EventList eventsEventList,
      @NonNull CollapsingFilterView filterView, @NonNull FloatingActionButton openCalendar) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.emptyList = emptyList;
    this.evensRoot = evensRoot;
    this.eventsEventList = eventsEventList;
    this.filterView = filterView;
    this.openCalendar = openCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view, because attaching through LayoutInflater
    // would return parent instead; attaching is done by hand just below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error path, leaving id set to the view
    // that was not found; for example, a layout without empty_list stops here with id equal to
    // R.id.empty_list.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, R.id.bottom_app_bar);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, R.id.empty_list);
      if (emptyList == null) {
        break missingId;
      }

      // No id is recorded for this step because nothing is looked up; a root of another type fails
      // with ClassCastException rather than the missing-view message.
      ConstraintLayout evensRoot = (ConstraintLayout) rootView;

      id = R.id.events_event_list;
      EventList eventsEventList = ViewBindings.findChildViewById(rootView, R.id.events_event_list);
      if (eventsEventList == null) {
        break missingId;
      }

      id = R.id.filter_view;
      CollapsingFilterView filterView = ViewBindings.findChildViewById(rootView, R.id.filter_view);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.open_calendar;
      FloatingActionButton openCalendar = ViewBindings.findChildViewById(rootView, R.id.open_calendar);
      if (openCalendar == null) {
        break missingId;
      }

      return new FragmentEventsBinding((ConstraintLayout) rootView, bottomAppBar, emptyList,
          evensRoot, eventsEventList, filterView, openCalendar);
    }
    // Converts the recorded numeric id to its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
