/*
 * Binds the fragment_settings layout, whose CoordinatorLayout root holds a ConstraintLayout
 * (rootLayout), a bottom app bar and many labels, icons, arrows, language images, a Wi-Fi switch
 * and two custom offline data views. Instances are built only through bind. bind looks up each
 * child by id in a fixed order and hands the settings_layout view to SettingsDatabaseBinding.bind
 * to get a nested binding. The constructor runs only after every lookup has succeeded. Any missing
 * id stops the process with a NullPointerException naming it, so a returned binding never holds a
 * null field.
 */
package pl.norririo.treespot.featureSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.norririo.treespot.featureSettings.R;
import pl.norririo.treespot.featureSettings.view.OfflineMapDataView;
import pl.norririo.treespot.featureSettings.view.OfflinePhotosDataView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the CoordinatorLayout type, so callers that need the
   * root's concrete type do not have to cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView aboutApp;

  @NonNull
  public final ImageView aboutAppArrow;

  @NonNull
  public final TextView accessibilitySettings;

  @NonNull
  public final TextView accessibilityStatement;

  @NonNull
  public final ImageView accessibilityStatementArrow;

  @NonNull
  public final TextView accessibilityText;

  @NonNull
  public final ImageView accessibiltyIcon;

  @NonNull
  public final ImageView additionalInfoIc;

  @NonNull
  public final TextView additionalInfoText;

  @NonNull
  public final TextView applicationVersion;

  @NonNull
  public final BottomAppBar bottomAppBar;

  /**
   * The four bottomBar views are typed only as View, so bind accepts a view of any class under
   * those ids.
   */
  @NonNull
  public final View bottomBar1;

  @NonNull
  public final View bottomBar2;

  @NonNull
  public final View bottomBar3;

  @NonNull
  public final View bottomBar4;

  @NonNull
  public final ImageView databaseIc;

  @NonNull
  public final TextView databaseText;

  @NonNull
  public final ImageView languageEn;

  @NonNull
  public final ImageView languageHeader;

  @NonNull
  public final TextView languageInfoText;

  @NonNull
  public final ImageView languagePl;

  @NonNull
  public final ImageView offlineDataIc;

  @NonNull
  public final TextView offlineDataInfo;

  @NonNull
  public final TextView offlineDataText;

  @NonNull
  public final OfflineMapDataView offlineMaps;

  @NonNull
  public final OfflinePhotosDataView offlinePhotos;

  /**
   * Only exposed here; this class never reads or sets the switch's checked state.
   */
  @NonNull
  public final SwitchMaterial overWifi;

  @NonNull
  public final TextView policyPrivacy;

  @NonNull
  public final ImageView policyPrivacyArrow;

  /**
   * A child ConstraintLayout found by id, separate from the CoordinatorLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. It is built from the
   * settings_layout view during bind, and the views inside it are reached through it.
   */
  @NonNull
  public final SettingsDatabaseBinding settingsLayout;

  @NonNull
  public final TextView synchronizeWifiText;

  /**
   * Parameters are matched positionally by the call at the end of bind. Many share a type, so
   * swapping two TextView or ImageView arguments would still compile and would silently mix up
   * fields.
   */
  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView aboutApp,
      @NonNull ImageView aboutAppArrow, @NonNull TextView accessibilitySettings,
      @NonNull TextView accessibilityStatement, @NonNull ImageView accessibilityStatementArrow,
      @NonNull TextView accessibilityText, @NonNull ImageView accessibiltyIcon,
      @NonNull ImageView additionalInfoIc, @NonNull TextView additionalInfoText,
      @NonNull TextView applicationVersion, @NonNull BottomAppBar bottomAppBar,
      @NonNull View bottomBar1, @NonNull View bottomBar2, @NonNull View bottomBar3,
      @NonNull View bottomBar4, @NonNull ImageView databaseIc, @NonNull TextView databaseText,
      @NonNull ImageView languageEn, @NonNull ImageView languageHeader,
      @NonNull TextView languageInfoText, @NonNull ImageView languagePl,
      @NonNull ImageView offlineDataIc, @NonNull TextView offlineDataInfo,
      @NonNull TextView offlineDataText, @NonNull OfflineMapDataView offlineMaps,
      @NonNull OfflinePhotosDataView offlinePhotos, @NonNull SwitchMaterial overWifi,
      @NonNull TextView policyPrivacy, @NonNull ImageView policyPrivacyArrow,
      @NonNull ConstraintLayout rootLayout, @NonNull SettingsDatabaseBinding settingsLayout,
      @NonNull TextView synchronizeWifiText) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.aboutAppArrow = aboutAppArrow;
    this.accessibilitySettings = accessibilitySettings;
    this.accessibilityStatement = accessibilityStatement;
    this.accessibilityStatementArrow = accessibilityStatementArrow;
    this.accessibilityText = accessibilityText;
    this.accessibiltyIcon = accessibiltyIcon;
    this.additionalInfoIc = additionalInfoIc;
    this.additionalInfoText = additionalInfoText;
    this.applicationVersion = applicationVersion;
    this.bottomAppBar = bottomAppBar;
    this.bottomBar1 = bottomBar1;
    this.bottomBar2 = bottomBar2;
    this.bottomBar3 = bottomBar3;
    this.bottomBar4 = bottomBar4;
    this.databaseIc = databaseIc;
    this.databaseText = databaseText;
    this.languageEn = languageEn;
    this.languageHeader = languageHeader;
    this.languageInfoText = languageInfoText;
    this.languagePl = languagePl;
    this.offlineDataIc = offlineDataIc;
    this.offlineDataInfo = offlineDataInfo;
    this.offlineDataText = offlineDataText;
    this.offlineMaps = offlineMaps;
    this.offlinePhotos = offlinePhotos;
    this.overWifi = overWifi;
    this.policyPrivacy = policyPrivacy;
    this.policyPrivacyArrow = policyPrivacyArrow;
    this.rootLayout = rootLayout;
    this.settingsLayout = settingsLayout;
    this.synchronizeWifiText = synchronizeWifiText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without parent-derived layout params and is not
    // attached; the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater give the CoordinatorLayout root the parent's layout params.
   * Adding it is left to the attachToParent branch, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Every id looked up in bind must exist somewhere below this layout's root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 32 lookups in the order written, each assigning id first. When several views are absent,
   * the error names the earliest one in this order, not the first one in the layout file.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labelled block lets any lookup jump to the shared error code with one break, instead of
    // a throw at each of the 32 checks.
    missingId: {
      id = R.id.about_app;
      TextView aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.about_app_arrow;
      ImageView aboutAppArrow = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppArrow == null) {
        break missingId;
      }

      id = R.id.accessibility_settings;
      TextView accessibilitySettings = ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySettings == null) {
        break missingId;
      }

      id = R.id.accessibility_statement;
      TextView accessibilityStatement = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityStatement == null) {
        break missingId;
      }

      id = R.id.accessibility_statement_arrow;
      ImageView accessibilityStatementArrow = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityStatementArrow == null) {
        break missingId;
      }

      id = R.id.accessibility_text;
      TextView accessibilityText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityText == null) {
        break missingId;
      }

      id = R.id.accessibilty_icon;
      ImageView accessibiltyIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessibiltyIcon == null) {
        break missingId;
      }

      id = R.id.additional_info_ic;
      ImageView additionalInfoIc = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoIc == null) {
        break missingId;
      }

      id = R.id.additional_info_text;
      TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = R.id.application_version;
      TextView applicationVersion = ViewBindings.findChildViewById(rootView, id);
      if (applicationVersion == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_1;
      // bottom_bar_1 through bottom_bar_4 are checked in numeric order, so if two are missing the
      // lower-numbered one is reported.
      View bottomBar1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar1 == null) {
        break missingId;
      }

      id = R.id.bottom_bar_2;
      View bottomBar2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar2 == null) {
        break missingId;
      }

      id = R.id.bottom_bar_3;
      View bottomBar3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar3 == null) {
        break missingId;
      }

      id = R.id.bottom_bar_4;
      View bottomBar4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar4 == null) {
        break missingId;
      }

      id = R.id.database_ic;
      ImageView databaseIc = ViewBindings.findChildViewById(rootView, id);
      if (databaseIc == null) {
        break missingId;
      }

      id = R.id.database_text;
      TextView databaseText = ViewBindings.findChildViewById(rootView, id);
      if (databaseText == null) {
        break missingId;
      }

      id = R.id.language_en;
      ImageView languageEn = ViewBindings.findChildViewById(rootView, id);
      if (languageEn == null) {
        break missingId;
      }

      id = R.id.language_header;
      ImageView languageHeader = ViewBindings.findChildViewById(rootView, id);
      if (languageHeader == null) {
        break missingId;
      }

      id = R.id.language_info_text;
      TextView languageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (languageInfoText == null) {
        break missingId;
      }

      id = R.id.language_pl;
      ImageView languagePl = ViewBindings.findChildViewById(rootView, id);
      if (languagePl == null) {
        break missingId;
      }

      id = R.id.offline_data_ic;
      ImageView offlineDataIc = ViewBindings.findChildViewById(rootView, id);
      if (offlineDataIc == null) {
        break missingId;
      }

      id = R.id.offline_data_info;
      TextView offlineDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (offlineDataInfo == null) {
        break missingId;
      }

      id = R.id.offline_data_text;
      TextView offlineDataText = ViewBindings.findChildViewById(rootView, id);
      if (offlineDataText == null) {
        break missingId;
      }

      id = R.id.offline_maps;
      // The generic lookup result is class-checked on assignment. A view of another class under
      // offline_maps makes bind throw ClassCastException here rather than the missing-view
      // NullPointerException; the same holds for every typed lookup.
      OfflineMapDataView offlineMaps = ViewBindings.findChildViewById(rootView, id);
      if (offlineMaps == null) {
        break missingId;
      }

      id = R.id.offline_photos;
      OfflinePhotosDataView offlinePhotos = ViewBindings.findChildViewById(rootView, id);
      if (offlinePhotos == null) {
        break missingId;
      }

      id = R.id.over_wifi;
      SwitchMaterial overWifi = ViewBindings.findChildViewById(rootView, id);
      if (overWifi == null) {
        break missingId;
      }

      id = R.id.policy_privacy;
      TextView policyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (policyPrivacy == null) {
        break missingId;
      }

      id = R.id.policy_privacy_arrow;
      ImageView policyPrivacyArrow = ViewBindings.findChildViewById(rootView, id);
      if (policyPrivacyArrow == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      // Fetched as a plain View and handed to SettingsDatabaseBinding.bind just below, which
      // builds the nested binding from it.
      View settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }
      // This nested bind runs before synchronize_wifi_text is checked. If that call throws, the
      // exception leaves this method directly and the remaining lookup never runs.
      SettingsDatabaseBinding binding_settingsLayout = SettingsDatabaseBinding.bind(settingsLayout);

      // id is reassigned after the nested bind, so a failure here reports synchronize_wifi_text
      // rather than settings_layout.
      id = R.id.synchronize_wifi_text;
      TextView synchronizeWifiText = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeWifiText == null) {
        break missingId;
      }

      // The cast requires fragment_settings to have a CoordinatorLayout root. The nested binding,
      // not the raw settingsLayout view, fills the settingsLayout argument.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, aboutApp, aboutAppArrow,
          accessibilitySettings, accessibilityStatement, accessibilityStatementArrow,
          accessibilityText, accessibiltyIcon, additionalInfoIc, additionalInfoText,
          applicationVersion, bottomAppBar, bottomBar1, bottomBar2, bottomBar3, bottomBar4,
          databaseIc, databaseText, languageEn, languageHeader, languageInfoText, languagePl,
          offlineDataIc, offlineDataInfo, offlineDataText, offlineMaps, offlinePhotos, overWifi,
          policyPrivacy, policyPrivacyArrow, rootLayout, binding_settingsLayout, synchronizeWifiText);
    }
    // Example: if only offline_photos is absent, every earlier lookup succeeds and id equals
    // R.id.offline_photos at the break. The message then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
