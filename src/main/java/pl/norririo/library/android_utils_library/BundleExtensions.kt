/*
 * Stores and reads a URL and a title in a Bundle under fixed keys. The getters return null when
 * the key is absent.
 */
package pl.norririo.library.android_utils_library

import android.os.Bundle

fun Bundle.putURL(url: String): Bundle = apply { putString("url", url) }

fun Bundle.getURL(): String? = getString("url")

fun Bundle.putTitle(title: String): Bundle = apply { putString("title", title) }

fun Bundle.getTitle(): String? = getString("title")
