/*
 * Checks how CheckableCategoryParent.from turns a category hierarchy and the selected children
 * into checkable groups. A single hierarchy turns its parent's children into the groups; a double
 * hierarchy keeps the parents as groups. Selections are collected with gatherSelected.
 */
package pl.norririo.treespot.guideCommon.category.checkable

import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.CategoryHierarchy

class CheckableCategoryParentTest {

    private val museums = Category.Child(51, "Museums", 49)
    private val monuments = Category.Child(50, "Monuments", 49)
    private val bathing = Category.Child(54, "Bathing areas", 53)
    private val places = Category.Parent(49, "Places", listOf(monuments, museums))
    private val recreation = Category.Parent(53, "Recreation", listOf(bathing))

    @Test
    fun singleHierarchyListsTheChildrenAsParents() {
        // The group order follows the parent's child list, monuments then museums, not the ids 50
        // and 51.
        val parents = CheckableCategoryParent.from(CategoryHierarchy.Single(places), listOf(museums))
        assertEquals(listOf(monuments, museums), parents.map { it.parent })
        assertEquals(listOf(museums), parents.flatMap { it.gatherSelected() })
    }

    @Test
    fun parentIsTickedWhenAllItsChildrenAre() {
        val parents = CheckableCategoryParent.from(CategoryHierarchy.Double(listOf(places, recreation)), listOf(museums, bathing))
        // Places has only museums of its two children selected, so it stays unticked. Bathing, the
        // only child of recreation, is selected, so recreation is ticked.
        assertEquals(listOf(false, true), parents.map { it.isChecked })
        // gatherSelected still returns museums from the unticked places group, so partial
        // selections are not lost.
        assertEquals(listOf(museums, bathing), parents.flatMap { it.gatherSelected() })
    }
}
