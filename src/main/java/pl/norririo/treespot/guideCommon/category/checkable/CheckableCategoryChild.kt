package pl.norririo.treespot.guideCommon.category.checkable

import pl.norririo.treespot.guideCommon.category.Category

class CheckableCategoryChild(val child: Category.Child, var isChecked: Boolean)
