package pl.norririo.treespot.guideCommon.category.repository

import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.CategoryHierarchy

interface CategoryRepository {
    // The top categories of the type with their children: Single for one, Double for several
    suspend fun getCategories(type: CategoryType): CategoryHierarchy

    suspend fun getParentCategoryById(id: Int): Category.Parent
}
