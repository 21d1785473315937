/*
 * Binds the view_shortcut layout's arrow, icon and name views. The layout is always inflated
 * directly into a caller-supplied parent, and bind then searches that parent, so the binding's
 * root is the parent itself. bind throws a NullPointerException naming the first required ID it
 * cannot find.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import pl.norririo.treespot.jaworzno.R;

/**
 * Unlike the other bindings, it has no no-parent inflate, because the views are only ever inflated
 * straight into a parent.
 */
public final class ViewShortcutBinding implements ViewBinding {
  /**
   * Whatever view bind was given, which after inflate is the parent ViewGroup, not a view created
   * by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView shortcutArrow;

  @NonNull
  public final ImageView shortcutIcon;

  @NonNull
  public final TextView shortcutName;

  private ViewShortcutBinding(@NonNull View rootView, @NonNull ImageView shortcutArrow,
      @NonNull ImageView shortcutIcon, @NonNull TextView shortcutName) {
    this.rootView = rootView;
    this.shortcutArrow = shortcutArrow;
    this.shortcutIcon = shortcutIcon;
    this.shortcutName = shortcutName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the layout has nowhere else to be placed.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so their lookups must start
    // from parent.
    inflater.inflate(R.layout.view_shortcut, parent);
    // Binding parent means the returned binding's getRoot is the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static ViewShortcutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here, leaving id set to the missing view for the message below.
    missingId: {
      id = R.id.shortcut_arrow;
      ImageView shortcutArrow = ViewBindings.findChildViewById(rootView, id);
      if (shortcutArrow == null) {
        break missingId;
      }

      id = R.id.shortcut_icon;
      ImageView shortcutIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortcutIcon == null) {
        break missingId;
      }

      id = R.id.shortcut_name;
      TextView shortcutName = ViewBindings.findChildViewById(rootView, id);
      if (shortcutName == null) {
        break missingId;
      }

      // No cast is applied to the root, so any view containing all three IDs can be bound.
      return new ViewShortcutBinding(rootView, shortcutArrow, shortcutIcon, shortcutName);
    }
    // For example, an absent arrow makes the message name shortcut_arrow, since it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
