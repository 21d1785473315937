package pl.norririo.library.searchLibrary.limit

/** How many results a source may give. */
interface Limit {
    fun <T> apply(results: List<T>): List<T>
}
