/*
 * Binds the favourites list screen: a message for the empty case and a recycler view for the saved
 * entries. The inflate overloads create the layout and pass its root to bind, which looks up both
 * views by id and throws if either is absent. Which of the two views is shown is left to callers;
 * this class only holds the references and never changes their visibility.
 */
package pl.norririo.treespot.guideUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.guideUi.R;

/**
 * A view with a text view message in case there are no saved favourites and a recycler view
 * that lists the saved favourites.
 */
public final class FragmentFavItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A message informing the user that there are no saved favourites.
   */
  @NonNull
  public final TextView favEmptyMessage;

  /**
   * The list of saved favourites; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView favItemRecyclerView;

  private FragmentFavItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView favEmptyMessage, @NonNull RecyclerView favItemRecyclerView) {
    this.rootView = rootView;
    this.favEmptyMessage = favEmptyMessage;
    this.favItemRecyclerView = favItemRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without layout parameters from a container and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the view is attached in the next step, and
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_fav_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavItemListBinding bind(@NonNull View rootView) {
    int id;
    // The message is checked before the list, so if both are missing the exception names
    // fav_empty_message, because the first failed lookup ends the search.
    missingId: {
      id = R.id.fav_empty_message;
      TextView favEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (favEmptyMessage == null) {
        break missingId;
      }

      id = R.id.fav_item_recycler_view;
      RecyclerView favItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favItemRecyclerView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise this cast throws.
      return new FragmentFavItemListBinding((ConstraintLayout) rootView, favEmptyMessage,
          favItemRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
