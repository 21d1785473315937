/*
 * Supplies row view holders for the survey list. Every survey gets the same view type and
 * row_survey layout.
 */
package pl.norririo.treespot.jaworzno.ui.guide.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.guideModel.survey.SimpleSurvey
import pl.norririo.treespot.jaworzno.R

class SurveyViewHolderManager : ViewHolderManager<SimpleSurvey>() {

    /**
     * Every item reports type 0, so createViewHolder ignores viewType.
     */
    override fun getType(item: SimpleSurvey, position: Int): Int = 0

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        layoutInflater: LayoutInflater
    ): BaseViewHolder<SimpleSurvey> {
        // With attachToRoot false, the recycler attaches the row itself, while the parent still
        // provides layout params.
        val view = layoutInflater.inflate(R.layout.row_survey,
            parent, false)
        return SurveyViewHolder(view)
    }
}
