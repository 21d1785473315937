/*
 * Maps each TripDifficulty value to its label by resolving a string resource through the given
 * Context, so the text follows the app's current locale.
 */
package pl.norririo.treespot.guideUi.info

import android.content.Context
import pl.norririo.treespot.guideCommon.modifier.TripDifficulty
import pl.norririo.treespot.guideUi.R

fun TripDifficulty.getString(context: Context) = when (this) {
    TripDifficulty.EASY -> context.getString(R.string.easy)
    TripDifficulty.MEDIUM -> context.getString(R.string.medium)
    TripDifficulty.HARD -> context.getString(R.string.difficult)
    TripDifficulty.VERY_HARD -> context.getString(R.string.very_hard)
    TripDifficulty.UNDEFINED -> context.getString(R.string.undefined)
}
