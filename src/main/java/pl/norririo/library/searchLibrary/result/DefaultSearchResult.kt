package pl.norririo.library.searchLibrary.result

import kotlinx.serialization.Serializable
import pl.norririo.library.photo_utils_library.Photo

/** A result shown by its [queryKey]. */
@Serializable
abstract class DefaultSearchResult : SearchResult {

    override val selectedResultText: ResultText
        get() = ResultText { queryKey }

    /** A result known only by an id and its name. */
    @Serializable
    class Id(val id: String, override val queryKey: String) : DefaultSearchResult() {
        override val icon: Photo? get() = null
    }
}
