/*
 * Builds a result's display text from a Context, given as a lambda.
 */
package pl.norririo.library.searchLibrary.result

import android.content.Context

fun interface ResultText {
    fun getText(context: Context): String
}
