/*
 * Stores a CategoryType in a Bundle by its enum name and reads it back.
 */
package pl.norririo.treespot.coretreespotbridge.extensions

import android.os.Bundle
import pl.norririo.treespot.coretreespotbridge.category.CategoryType

private const val CATEGORY_TYPE = "categoryType"

fun Bundle.putCategoryType(categoryType: CategoryType): Bundle = apply { putString(CATEGORY_TYPE, categoryType.name) }

/**
 * Throws when no type was put under the key.
 */
val Bundle.categoryType: CategoryType
    get() = CategoryType.valueOf(getString(CATEGORY_TYPE)!!)
