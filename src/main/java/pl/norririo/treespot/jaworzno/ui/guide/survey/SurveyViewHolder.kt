package pl.norririo.treespot.jaworzno.ui.guide.survey

import android.view.View
import android.widget.TextView
import kotlinx.android.extensions.LayoutContainer
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.guideModel.survey.SimpleSurvey
import pl.norririo.treespot.jaworzno.R

class SurveyViewHolder(
    override val containerView: View
) : BaseViewHolder<SimpleSurvey>(containerView), LayoutContainer {

    override fun bind(position: Int, entity: SimpleSurvey) {
        with(containerView) {
            findViewById<TextView>(R.id.item_name).text = entity.title
            findViewById<TextView>(R.id.item_description).text = entity.description
        }
    }
}
