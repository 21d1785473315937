/*
 * Builds category trees from the category tables: each parent row is read with its name in the
 * current language, then a second query per parent reads its children. A type with exactly one
 * top-level parent yields a Single hierarchy, and any other count, zero included, yields a Double
 * one.
 */
package pl.norririo.treespot.guideRepository

import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.CategoryHierarchy
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository

class SqlCategoryRepository : CategoryRepository {

    override suspend fun getCategories(type: CategoryType): CategoryHierarchy =
        parents("c.type = ? AND c.parent_id IS NULL", type.name)
            .let { if (it.size == 1) CategoryHierarchy.Single(it.first()) else CategoryHierarchy.Double(it) }

    /**
     * Throws NoSuchElementException when no category has this id, because first() is called on an
     * empty list.
     */
    override suspend fun getParentCategoryById(id: Int) = parents("c.id = ?", id).first()

    /**
     * The where fragment must hold exactly one placeholder, bound to arg after the language,
     * because the join's placeholder comes first in the SQL text; a category without a name row in
     * that language is dropped by the inner join.
     */
    private suspend fun parents(where: String, arg: Any) = categories(where, arg) { id, name ->
        Category.Parent(id, name, categories("c.parent_id = ?", id) { childId, childName -> Category.Child(childId, childName, id) })
    }

    // Heaviest first, named in the current language
    private suspend fun <T> categories(where: String, arg: Any, create: suspend (Int, String) -> T) = query(
        "SELECT c.id, l.name FROM category c JOIN category_lang l ON l.category_id = c.id AND l.lang = ? " +
            "WHERE $where ORDER BY c.weight DESC", language, arg,
    ) { int("id") to string("name").orEmpty() }.map { (id, name) -> create(id, name) }
}
