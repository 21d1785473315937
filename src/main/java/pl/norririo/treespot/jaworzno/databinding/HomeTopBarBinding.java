/*
 * Gives typed access to the home_top_bar layout: six child views found by id, plus the root itself
 * exposed a second time as topBar. Both inflate overloads hand the tree to bind, which checks each
 * child in turn before the private constructor stores them. rootView and topBar end up as the same
 * object, so getRoot() and topBar can be used interchangeably.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.globalSearchUiLibrary.DefaultGlobalSearchView;
import pl.norririo.treespot.jaworzno.R;

public final class HomeTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeAboutApp;

  @NonNull
  public final ImageView homeContact;

  @NonNull
  public final DefaultGlobalSearchView homeGlobalSearch;

  @NonNull
  public final ImageView homeLanguage;

  @NonNull
  public final ImageView homeSettings;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Same object as rootView; it is taken from the root cast in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout topBar;

  private HomeTopBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView homeAboutApp,
      @NonNull ImageView homeContact, @NonNull DefaultGlobalSearchView homeGlobalSearch,
      @NonNull ImageView homeLanguage, @NonNull ImageView homeSettings,
      @NonNull ImageView searchIcon, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.homeAboutApp = homeAboutApp;
    this.homeContact = homeContact;
    this.homeGlobalSearch = homeGlobalSearch;
    this.homeLanguage = homeLanguage;
    this.homeSettings = homeSettings;
    this.searchIcon = searchIcon;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with a null parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards if asked; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.home_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first missing child; for example, a
    // missing home_language stops the search after three successful lookups.
    missingId: {
      id = R.id.home_about_app;
      ImageView homeAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (homeAboutApp == null) {
        break missingId;
      }

      id = R.id.home_contact;
      ImageView homeContact = ViewBindings.findChildViewById(rootView, id);
      if (homeContact == null) {
        break missingId;
      }

      id = R.id.home_global_search;
      DefaultGlobalSearchView homeGlobalSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeGlobalSearch == null) {
        break missingId;
      }

      id = R.id.home_language;
      ImageView homeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (homeLanguage == null) {
        break missingId;
      }

      id = R.id.home_settings;
      ImageView homeSettings = ViewBindings.findChildViewById(rootView, id);
      if (homeSettings == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Not looked up by id: ViewBindings.findChildViewById searches the root's children, not the
      // root itself, so the root view is cast directly.
      ConstraintLayout topBar = (ConstraintLayout) rootView;

      // The cast is repeated for rootView; both arguments refer to the view bind was given, and a
      // non-ConstraintLayout root throws ClassCastException.
      return new HomeTopBarBinding((ConstraintLayout) rootView, homeAboutApp, homeContact,
          homeGlobalSearch, homeLanguage, homeSettings, searchIcon, topBar);
    }
    // Reached only via break; getResourceName gives the package:type/entry form of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
