/*
 * Pairs a category hierarchy with the list of item modifiers that belong to it.
 */
package pl.norririo.treespot.guideModel.place.list

import pl.norririo.treespot.guideCommon.category.CategoryHierarchy
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

data class CategoriesModifiers(val categoryHierarchy: CategoryHierarchy, val modifiers: List<ItemModifier>)
