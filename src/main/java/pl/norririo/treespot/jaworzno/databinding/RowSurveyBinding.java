/*
 * Binds the row_survey layout, a MaterialCardView root with two text views, to typed fields.
 * inflate delegates to bind. bind finds the description and name by ID, in that order, and throws
 * a NullPointerException naming the first one missing. The root must be a MaterialCardView,
 * because bind casts it when constructing the binding.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.treespot.jaworzno.R;

public final class RowSurveyBinding implements ViewBinding {
  /**
   * The card itself; getRoot returns it typed as MaterialCardView so callers can use card methods
   * without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemName;

  private RowSurveyBinding(@NonNull MaterialCardView rootView, @NonNull TextView itemDescription,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card rather than parent, which bind then casts.
    View root = inflater.inflate(R.layout.row_survey, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSurveyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      // This ID comes from the commonQr module's R class, so the name view must carry that
      // module's item_name ID, not one from this app's R.
      id = pl.norririo.treespot.commonQr.R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // Reached only when both text views were found; a root of another class throws
      // ClassCastException at this cast.
      return new RowSurveyBinding((MaterialCardView) rootView, itemDescription, itemName);
    }
    // id names the first missing view, e.g. item_description, which is checked before item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
