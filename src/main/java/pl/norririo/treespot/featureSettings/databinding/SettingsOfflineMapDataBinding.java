/*
 * Gives typed access to the views of the settings_offline_map_data layout: three image views, six
 * text views, a loading ProgressBar and the root. It has the fields of SettingsOfflineDataBinding
 * except the SeekBar, so its bind makes one fewer lookup. Inflation hands the root to bind, which
 * either returns an instance with every view set or throws naming the first id it could not find.
 */
package pl.norririo.treespot.featureSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.featureSettings.R;

public final class SettingsOfflineMapDataBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the incoming view, so a root that is not a
   * ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView clearFiles;

  @NonNull
  public final TextView downloadedInfo;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView filesSize;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Same object as rootView, assigned from the cast root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout offlineDataRoot;

  @NonNull
  public final ImageView offlinePhotoIc;

  @NonNull
  public final TextView offlinePhotoInfo;

  @NonNull
  public final TextView offlinePhotosText;

  @NonNull
  public final TextView synchronizeFiles;

  /**
   * Private; bind passes twelve views, and it has already checked every one for null.
   */
  private SettingsOfflineMapDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView clearFiles, @NonNull TextView downloadedInfo,
      @NonNull ImageView errorIcon, @NonNull TextView filesSize,
      @NonNull ProgressBar loadingProgress, @NonNull ConstraintLayout offlineDataRoot,
      @NonNull ImageView offlinePhotoIc, @NonNull TextView offlinePhotoInfo,
      @NonNull TextView offlinePhotosText, @NonNull TextView synchronizeFiles) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.clearFiles = clearFiles;
    this.downloadedInfo = downloadedInfo;
    this.errorIcon = errorIcon;
    this.filesSize = filesSize;
    this.loadingProgress = loadingProgress;
    this.offlineDataRoot = offlineDataRoot;
    this.offlinePhotoIc = offlinePhotoIc;
    this.offlinePhotoInfo = offlinePhotoInfo;
    this.offlinePhotosText = offlinePhotosText;
    this.synchronizeFiles = synchronizeFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsOfflineMapDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsOfflineMapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only shapes layout params; with
    // attachToParent true the next lines add the view and require a non-null parent.
    View root = inflater.inflate(R.layout.settings_offline_map_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsOfflineMapDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups follow field order and stop at the first null; id is set before each search, so it
    // always names the view that caused the break.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.clear_files;
      TextView clearFiles = ViewBindings.findChildViewById(rootView, id);
      if (clearFiles == null) {
        break missingId;
      }

      id = R.id.downloaded_info;
      TextView downloadedInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadedInfo == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.files_size;
      TextView filesSize = ViewBindings.findChildViewById(rootView, id);
      if (filesSize == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // This step has no lookup and cannot fail, so id is not updated here.
      ConstraintLayout offlineDataRoot = (ConstraintLayout) rootView;

      id = R.id.offline_photo_ic;
      ImageView offlinePhotoIc = ViewBindings.findChildViewById(rootView, id);
      if (offlinePhotoIc == null) {
        break missingId;
      }

      id = R.id.offline_photo_info;
      TextView offlinePhotoInfo = ViewBindings.findChildViewById(rootView, id);
      if (offlinePhotoInfo == null) {
        break missingId;
      }

      id = R.id.offline_photos_text;
      TextView offlinePhotosText = ViewBindings.findChildViewById(rootView, id);
      if (offlinePhotosText == null) {
        break missingId;
      }

      id = R.id.synchronize_files;
      TextView synchronizeFiles = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeFiles == null) {
        break missingId;
      }

      return new SettingsOfflineMapDataBinding((ConstraintLayout) rootView, arrowIcon, clearFiles,
          downloadedInfo, errorIcon, filesSize, loadingProgress, offlineDataRoot, offlinePhotoIc,
          offlinePhotoInfo, offlinePhotosText, synchronizeFiles);
    }
    // Only reached through a break; getResourceName turns the last id tried into its resource
    // name, so a missing arrow_icon stops the search at the first step and is the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
