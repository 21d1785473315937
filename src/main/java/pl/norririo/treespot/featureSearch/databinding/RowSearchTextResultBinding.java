/*
 * Wraps the row_search_text_result layout by finding its icon and name children by id and holding
 * them as typed fields beside the ConstraintLayout root. Both inflate overloads end in bind, so an
 * instance exists only after both children have been found. A missing child makes bind throw
 * instead of returning a partial binding.
 */
package pl.norririo.treespot.featureSearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.featureSearch.R;

public final class RowSearchTextResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rowSearchResultIcon;

  @NonNull
  public final TextView rowSearchResultName;

  private RowSearchTextResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rowSearchResultIcon, @NonNull TextView rowSearchResultName) {
    this.rootView = rootView;
    this.rowSearchResultIcon = rowSearchResultIcon;
    this.rowSearchResultName = rowSearchResultName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params from it. Attaching is done
   * afterwards by addView, so attachToParent true with a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static RowSearchTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_search_text_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchTextResultBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.row_search_result_icon;
      ImageView rowSearchResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowSearchResultIcon == null) {
        break missingId;
      }

      id = R.id.row_search_result_name;
      TextView rowSearchResultName = ViewBindings.findChildViewById(rootView, id);
      if (rowSearchResultName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a root of any other type
      // makes it throw ClassCastException.
      return new RowSearchTextResultBinding((ConstraintLayout) rootView, rowSearchResultIcon,
          rowSearchResultName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
