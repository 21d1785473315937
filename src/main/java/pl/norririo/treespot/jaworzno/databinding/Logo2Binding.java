/*
 * Binds the logo2 layout in the same way Logo1Binding binds logo1: a MotionLayout root and one
 * app_logo ImageView, found by bind before construction.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.jaworzno.R;

public final class Logo2Binding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView appLogo;

  private Logo2Binding(@NonNull MotionLayout rootView, @NonNull ImageView appLogo) {
    this.rootView = rootView;
    this.appLogo = appLogo;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Logo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Logo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the root manually; attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.logo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Logo2Binding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always points at app_logo.
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the logo2 root is not a MotionLayout.
      return new Logo2Binding((MotionLayout) rootView, appLogo);
    }
    // Reached only when app_logo is absent; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
