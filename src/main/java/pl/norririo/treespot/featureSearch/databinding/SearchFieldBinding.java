/*
 * Binds the search_field layout by locating a click mask view, a material text input with its
 * enclosing layout, and a progress bar under a ConstraintLayout root. It keeps them in final
 * public fields. Instances come only from bind, reached directly or through either inflate
 * overload. bind checks all four children before constructing, so a returned object never has a
 * null field.
 */
package pl.norririo.treespot.featureSearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.norririo.treespot.featureSearch.R;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View because bind needs only some view carrying the click_mask id, whatever
   * its class.
   */
  @NonNull
  public final View clickMask;

  @NonNull
  public final TextInputEditText searchFieldInputField;

  @NonNull
  public final TextInputLayout searchFieldInputLayout;

  @NonNull
  public final ProgressBar searchFieldProgressBar;

  private SearchFieldBinding(@NonNull ConstraintLayout rootView, @NonNull View clickMask,
      @NonNull TextInputEditText searchFieldInputField,
      @NonNull TextInputLayout searchFieldInputLayout,
      @NonNull ProgressBar searchFieldProgressBar) {
    this.rootView = rootView;
    this.clickMask = clickMask;
    this.searchFieldInputField = searchFieldInputField;
    this.searchFieldInputLayout = searchFieldInputLayout;
    this.searchFieldProgressBar = searchFieldProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent controls only the addView call, because the inflater itself is told never to
   * attach. A true flag therefore needs a non-null parent, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup records its id before searching. The first null result leaves the labelled block
    // early, which skips the later lookups and the constructor and falls through to the error code
    // below.
    missingId: {
      id = R.id.click_mask;
      View clickMask = ViewBindings.findChildViewById(rootView, id);
      if (clickMask == null) {
        break missingId;
      }

      id = R.id.search_field_input_field;
      TextInputEditText searchFieldInputField = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldInputField == null) {
        break missingId;
      }

      id = R.id.search_field_input_layout;
      TextInputLayout searchFieldInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldInputLayout == null) {
        break missingId;
      }

      id = R.id.search_field_progress_bar;
      ProgressBar searchFieldProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldProgressBar == null) {
        break missingId;
      }

      // The root cast succeeds only if the search_field layout's root element is a
      // ConstraintLayout.
      return new SearchFieldBinding((ConstraintLayout) rootView, clickMask, searchFieldInputField,
          searchFieldInputLayout, searchFieldProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
