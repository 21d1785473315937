/*
 * Binds the survey list screen: a CoordinatorLayout root holding a bottom app bar, the SurveyList
 * and a TextView for the empty case. inflate builds the view tree from fragment_survey_list and
 * passes its root to bind. bind resolves the three children by id in a fixed order and fails on
 * the first one it cannot find.
 */
package pl.norririo.treespot.jaworzno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.jaworzno.R;
import pl.norririo.treespot.jaworzno.ui.guide.survey.SurveyList;

public final class FragmentSurveyListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView surveyListEmptyList;

  @NonNull
  public final SurveyList surveyListRecyclerView;

  private FragmentSurveyListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView surveyListEmptyList,
      @NonNull SurveyList surveyListRecyclerView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.surveyListEmptyList = surveyListEmptyList;
    this.surveyListRecyclerView = surveyListRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes have no parent params to go into and
    // are dropped, so the caller sizes the root when it adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_survey_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyListBinding bind(@NonNull View rootView) {
    int id;
    // The throw after this labeled block is reached only through a break. Each failed lookup
    // breaks out, while a full set of views returns from inside the block.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.survey_list_empty_list;
      TextView surveyListEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (surveyListEmptyList == null) {
        break missingId;
      }

      id = R.id.survey_list_recycler_view;
      SurveyList surveyListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (surveyListRecyclerView == null) {
        break missingId;
      }

      return new FragmentSurveyListBinding((CoordinatorLayout) rootView, bottomAppBar,
          surveyListEmptyList, surveyListRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
