/*
 * A filter bar that shows the chosen category's title and icon, with a button that opens the
 * filter. Callers assign onOpenFilterClick and call bind with a SelectedCategory. bind picks the
 * branch for the variant, and each branch sets both the title and the icon visibility.
 */
package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonUi.databinding.ViewFilterListBinding

class ListFilterView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val viewBinding = ViewFilterListBinding.inflate(context.layoutInflater, this)

    /**
     * This is read at click time, so it can be assigned or replaced after construction. While it
     * is null, clicks on the button do nothing.
     */
    var onOpenFilterClick: (() -> Unit)? = null

    init {
        viewBinding.listFilterOpenButton.onClick {
            onOpenFilterClick?.invoke()
        }
    }

    /**
     * Views are reused across calls, so each branch must set the icon's visibility itself rather
     * than rely on the state left by the previous bind.
     */
    fun bind(selectedCategory: SelectedCategory) {
        when (selectedCategory) {
            is SelectedCategory.Concrete ->
                bindCategory(
                    selectedCategory.categoryName,
                    selectedCategory.categoryPhoto
                )
            SelectedCategory.None ->
                bindNoneCategoryPicked()
            SelectedCategory.Many ->
                bindManyCategoriesPicked()
        }
    }

    private fun bindManyCategoriesPicked() {
        // The icon is shown again explicitly because an earlier bindCategory call with an invalid
        // photo may have hidden it.
        viewBinding.listFilterCategoryIcon.showView()
        viewBinding.listFilterCategoryTitle.text = context.getString(R.string.several_categories)
        viewBinding.listFilterCategoryIcon.setImageResource(R.drawable.ic_all_category)
    }

    private fun bindCategory(categoryName: String, categoryPhoto: Photo) {
        viewBinding.listFilterCategoryTitle.text = categoryName
        // An invalid photo hides the icon instead of loading it, so only the category name remains
        // visible.
        if (categoryPhoto.isValid) {
            categoryPhoto.load(viewBinding.listFilterCategoryIcon)
                .loadInto(viewBinding.listFilterCategoryIcon)
            viewBinding.listFilterCategoryIcon.showView()
        } else {
            viewBinding.listFilterCategoryIcon.hideView()
        }
    }

    private fun bindNoneCategoryPicked() {
        // As in bindManyCategoriesPicked, the icon is re-shown in case a previous category hid it.
        viewBinding.listFilterCategoryIcon.showView()
        viewBinding.listFilterCategoryTitle.setText(R.string.any_category)
        viewBinding.listFilterCategoryIcon.setImageResource(R.drawable.ic_all_category)
    }

    sealed class SelectedCategory {
        class Concrete(val categoryName: String, val categoryPhoto: Photo) : SelectedCategory()
        object None : SelectedCategory()
        object Many : SelectedCategory()
    }
}
