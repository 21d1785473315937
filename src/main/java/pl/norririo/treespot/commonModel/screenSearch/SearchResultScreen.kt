/*
 * Fixed search results that stand for app screens, each with an icon and a name from string
 * resources. queryKey is read again from the app context on every access, so matching and display
 * follow the current language without rebuilding the results. None of the classes holds a stored
 * property, so serialization records only which screen the result is.
 */
package pl.norririo.treespot.commonModel.screenSearch

import kotlinx.serialization.Serializable
import pl.norririo.framework.core.init.Core
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.searchLibrary.result.DefaultSearchResult
import pl.norririo.treespot.commonModel.R

/** The app's screens as search results, named in the current language. */
@Serializable
sealed class SearchResultScreen : DefaultSearchResult() {

    @Serializable
    class Settings : SearchResultScreen() {
        override val icon: Photo get() = Photo.Resource(R.drawable.ic_settings)
        override val queryKey: String get() = Core.appContext.getString(R.string.settings)
    }

    @Serializable
    class Places : SearchResultScreen() {
        override val icon: Photo get() = Photo.Resource(R.drawable.ic_places)
        override val queryKey: String get() = Core.appContext.getString(R.string.places)
    }

    @Serializable
    class Trips : SearchResultScreen() {
        override val icon: Photo get() = Photo.Resource(R.drawable.ic_trips)
        /**
         * The Trips screen is named with the routes string.
         */
        override val queryKey: String get() = Core.appContext.getString(R.string.routes)
    }

    @Serializable
    class Favourite : SearchResultScreen() {
        override val icon: Photo get() = Photo.Resource(R.drawable.ic_favourites)
        override val queryKey: String get() = Core.appContext.getString(R.string.favourite)
    }
}
