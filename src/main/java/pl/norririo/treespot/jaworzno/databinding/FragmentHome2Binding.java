/*
 * Binds the fragment_home_2 layout to one object with direct, non-null references to its home
 * cards, panorama, logo, arrow, prompt text and included top bar. The inflate overloads inflate
 * the layout and then delegate to bind, which is also the entry point for a root the caller
 * already holds. bind resolves each required ID in a fixed order and builds the object only when
 * every lookup succeeds. The root view has to be a ConstraintLayout, and a missing child aborts
 * binding with an exception naming that child.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.horizontal_panorama_view.HorizontalPanoramaView;
import pl.norririo.treespot.jaworzno.R;

public final class FragmentHome2Binding implements ViewBinding {
  /**
   * Value returned by getRoot; it is the same object that is stored in the root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView clickHereText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CardView homeEvents;

  @NonNull
  public final ConstraintLayout homeGrid;

  @NonNull
  public final CardView homePlaces;

  @NonNull
  public final CardView homePlanner;

  @NonNull
  public final CardView homePublicTransport;

  @NonNull
  public final CardView homeRecreation;

  @NonNull
  public final CardView homeSurvey;

  @NonNull
  public final CardView homeTrips;

  @NonNull
  public final CardView homeWeather;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final HorizontalPanoramaView panoramaView;

  /**
   * Same object as the private rootView, exposed as a public field as well.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the binding of the included top bar, not the bare include view.
   */
  @NonNull
  public final HomeTopBarBinding sgTopBar;

  /**
   * Private constructor; bind is the only caller and passes only views it has already confirmed to
   * be non-null.
   */
  private FragmentHome2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView clickHereText, @NonNull Guideline guideline, @NonNull CardView homeEvents,
      @NonNull ConstraintLayout homeGrid, @NonNull CardView homePlaces,
      @NonNull CardView homePlanner, @NonNull CardView homePublicTransport,
      @NonNull CardView homeRecreation, @NonNull CardView homeSurvey, @NonNull CardView homeTrips,
      @NonNull CardView homeWeather, @NonNull ImageView logo,
      @NonNull HorizontalPanoramaView panoramaView, @NonNull ConstraintLayout root,
      @NonNull HomeTopBarBinding sgTopBar) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.clickHereText = clickHereText;
    this.guideline = guideline;
    this.homeEvents = homeEvents;
    this.homeGrid = homeGrid;
    this.homePlaces = homePlaces;
    this.homePlanner = homePlanner;
    this.homePublicTransport = homePublicTransport;
    this.homeRecreation = homeRecreation;
    this.homeSurvey = homeSurvey;
    this.homeTrips = homeTrips;
    this.homeWeather = homeWeather;
    this.logo = logo;
    this.panoramaView = panoramaView;
    this.root = root;
    this.sgTopBar = sgTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the returned root has no layout params from a
    // container and is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the parent serves only to create layout params; attaching
    // happens below when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_home_2, parent, false);
    if (attachToParent) {
      // addView is called on parent without a null check, so attachToParent must be false whenever
      // parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one breaks out to the error below.
    int id;
    // A break from this label skips the return and reaches the exception after the block; the
    // return at the end of the block is the only way out when all views are found.
    missingId: {
      id = R.id.arrow;
      // The assignment fixes the type that findChildViewById returns, so a view with this ID but
      // of another class fails with a ClassCastException, not with the missing-view error.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.click_here_text;
      TextView clickHereText = ViewBindings.findChildViewById(rootView, id);
      if (clickHereText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.home_events;
      CardView homeEvents = ViewBindings.findChildViewById(rootView, id);
      if (homeEvents == null) {
        break missingId;
      }

      id = R.id.home_grid;
      ConstraintLayout homeGrid = ViewBindings.findChildViewById(rootView, id);
      if (homeGrid == null) {
        break missingId;
      }

      id = R.id.home_places;
      CardView homePlaces = ViewBindings.findChildViewById(rootView, id);
      if (homePlaces == null) {
        break missingId;
      }

      id = R.id.home_planner;
      CardView homePlanner = ViewBindings.findChildViewById(rootView, id);
      if (homePlanner == null) {
        break missingId;
      }

      id = R.id.home_public_transport;
      CardView homePublicTransport = ViewBindings.findChildViewById(rootView, id);
      if (homePublicTransport == null) {
        break missingId;
      }

      id = R.id.home_recreation;
      CardView homeRecreation = ViewBindings.findChildViewById(rootView, id);
      if (homeRecreation == null) {
        break missingId;
      }

      id = R.id.home_survey;
      CardView homeSurvey = ViewBindings.findChildViewById(rootView, id);
      if (homeSurvey == null) {
        break missingId;
      }

      id = R.id.home_trips;
      CardView homeTrips = ViewBindings.findChildViewById(rootView, id);
      if (homeTrips == null) {
        break missingId;
      }

      id = R.id.home_weather;
      CardView homeWeather = ViewBindings.findChildViewById(rootView, id);
      if (homeWeather == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.panorama_view;
      HorizontalPanoramaView panoramaView = ViewBindings.findChildViewById(rootView, id);
      if (panoramaView == null) {
        break missingId;
      }

      // The root is taken by casting rootView, not by an ID search, so a root of any other class
      // throws ClassCastException at this step.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sg_top_bar;
      // Looked up as a plain View because the top bar is an include; it is wrapped in its own
      // binding only after the null check passes.
      View sgTopBar = ViewBindings.findChildViewById(rootView, id);
      if (sgTopBar == null) {
        break missingId;
      }
      HomeTopBarBinding binding_sgTopBar = HomeTopBarBinding.bind(sgTopBar);

      // Both the rootView argument and the root argument refer to the same ConstraintLayout.
      return new FragmentHome2Binding((ConstraintLayout) rootView, arrow, clickHereText, guideline,
          homeEvents, homeGrid, homePlaces, homePlanner, homePublicTransport, homeRecreation,
          homeSurvey, homeTrips, homeWeather, logo, panoramaView, root, binding_sgTopBar);
    }
    // Example: if every view up to logo is found but logo is not, id is R.id.logo at the break,
    // and the message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException rather than a null result, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
