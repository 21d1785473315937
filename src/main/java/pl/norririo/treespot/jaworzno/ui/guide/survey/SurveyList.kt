/*
 * Specializes the generic base recycler view to SimpleSurvey items so layouts can declare a survey
 * list.
 */
package pl.norririo.treespot.jaworzno.ui.guide.survey

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.treespot.guideModel.survey.SimpleSurvey

class SurveyList(
    context: Context,
    attributeSet: AttributeSet?
) : BaseRecyclerView<SimpleSurvey>(context, attributeSet)
