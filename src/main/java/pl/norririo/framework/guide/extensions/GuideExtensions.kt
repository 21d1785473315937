/*
 * Stores a screen's category id, its list of category ids and its page slug in a Bundle, each
 * under a private key.
 */
package pl.norririo.framework.guide.extensions

import android.os.Bundle

private const val CATEGORY_ID_KEY = "category_id"
private const val CATEGORY_IDS_KEY = "category_ids"
private const val SLUG_KEY = "slug"

fun Bundle.putCategoryId(categoryId: Int) = putInt(CATEGORY_ID_KEY, categoryId)

/**
 * getInt gives 0 for a missing key, so containsKey tells an absent id (null) apart from id 0.
 */
fun Bundle.getCategoryId(): Int? = if (containsKey(CATEGORY_ID_KEY)) getInt(CATEGORY_ID_KEY) else null

fun Bundle.putCategoryIds(categoryIds: List<Int>) = putIntegerArrayList(CATEGORY_IDS_KEY, ArrayList(categoryIds))

fun Bundle.getCategoryIds(): List<Int>? = getIntegerArrayList(CATEGORY_IDS_KEY)

/** The web page (by its slug on the guide server) a web-view screen shows. */
fun Bundle.putSlug(slug: String) = putString(SLUG_KEY, slug)

fun Bundle.getSlug(): String? = getString(SLUG_KEY)
