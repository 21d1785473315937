/*
 * Builds SQL conditions with positional ? marks, each paired with text arguments listed in mark
 * order.
 */
package pl.norririo.library.sqlbuilder.filter

object Options {

    // A condition on one column, rendered with "?" marks; values bind as text, enums by name.
    sealed class FilterOption(val sql: String, values: List<Any?>) {
        val args: List<String> = values.map { if (it is Enum<*>) it.name else it.toString() }

        class EQ(column: String, value: Any) : FilterOption("$column = ?", listOf(value))
        class LT(column: String, value: Any) : FilterOption("$column < ?", listOf(value))
        class GE(column: String, value: Any) : FilterOption("$column >= ?", listOf(value))
        /**
         * The args are listed as from and then to, matching the two marks in order.
         */
        class BETWEEN(column: String, from: Any, to: Any) : FilterOption("$column BETWEEN ? AND ?", listOf(from, to))
        /**
         * An empty list renders "column IN ()" and has no args.
         */
        class IN(column: String, values: List<*>) : FilterOption("$column IN (${marks(values)})", values)
        class NOTIN(column: String, values: List<*>) : FilterOption("$column NOT IN (${marks(values)})", values)
        class NOTNULL(column: String) : FilterOption("$column IS NOT NULL", emptyList())
    }

    /**
     * Gives one ? per value, joined by ", ", so three values give "?, ?, ?".
     */
    private fun marks(values: List<*>) = values.joinToString { "?" }
}
