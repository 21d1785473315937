/*
 * Keeps the first count results in their order, and keeps all of them when fewer exist.
 */
package pl.norririo.library.searchLibrary.limit

class NumberLimit private constructor(val count: Int) : Limit {

    override fun <T> apply(results: List<T>): List<T> = results.take(count)

    companion object {
        fun of(count: Int) = NumberLimit(count)
    }
}
