/*
 * Shows one survey row with its title and description.
 */
package pl.norririo.treespot.jaworzno.ui.guide.survey

import android.view.View
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.guideModel.survey.SimpleSurvey
import pl.norririo.treespot.jaworzno.databinding.RowSurveyBinding

class SurveyViewHolder(
    val containerView: View
) : BaseViewHolder<SimpleSurvey>(containerView) {

    override fun bind(position: Int, entity: SimpleSurvey) {
        // A binding is created from the row view on every bind call.
        with(RowSurveyBinding.bind(containerView)) {
            itemName.text = entity.title
            itemDescription.text = entity.description
        }
    }
}
