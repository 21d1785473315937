/*
 * Gives typed access to the button, text view and progress bar of the settings_database layout,
 * and to its ConstraintLayout root. Both inflate overloads create the layout and hand its root to
 * bind. bind looks up each child by id and throws if any is absent, so a built instance always
 * holds all three views. Callers that already have an inflated view call bind directly.
 */
package pl.norririo.treespot.featureSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.featureSettings.R;

public final class SettingsDatabaseBinding implements ViewBinding {
  /**
   * Never null after construction; bind casts the incoming root to ConstraintLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ProgressBar progressView;

  private SettingsDatabaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull TextView infoText, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.infoText = infoText;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // view itself; passing true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.settings_database, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDatabaseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new SettingsDatabaseBinding((ConstraintLayout) rootView, actionButton, infoText,
          progressView);
    }
    // Reached only by a break, with id still set to the lookup that failed: if info_text is absent
    // the message names info_text, and progress_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
