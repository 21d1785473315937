package pl.norririo.library.searchLibrary.result

import pl.norririo.library.photo_utils_library.Photo

/** One hit of a search; serializable polymorphically (the app registers its subclasses). */
interface SearchResult {
    val icon: Photo?

    /** The name the query is matched against. */
    val queryKey: String

    /** What is shown for the result. */
    val selectedResultText: ResultText
}
