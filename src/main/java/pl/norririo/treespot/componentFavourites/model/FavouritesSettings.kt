/*
 * Favourite categories with localized titles and empty-list messages, plus which categories are
 * offered.
 */
package pl.norririo.treespot.componentFavourites.model

import android.content.Context
import androidx.annotation.StringRes

import pl.norririo.treespot.componentFavourites.R

object FavouritesSettings {

    /**
     * EVENT is left out, so only places and then trips are offered.
     */
    val types = listOf(FavouriteType.PLACE, FavouriteType.TRIP)

    enum class FavouriteType(@StringRes val titleRes: Int) {
        PLACE(R.string.places),
        EVENT(R.string.events),
        TRIP(R.string.routes);

        // Resolves titleRes against the given context's resources.
        fun getTitle(context: Context): String {
            return context.getString(titleRes)
        }

        fun getEmptyMessage(context: Context): String {
            // Exhaustive when, so adding a constant forces a new message branch.
            return when(this) {
                PLACE -> context.getString(R.string.msg_planer_info_places)
                EVENT -> context.getString(R.string.msg_planer_info_events)
                TRIP -> context.getString(R.string.msg_planer_info_trips)
            }

        }
    }

}
