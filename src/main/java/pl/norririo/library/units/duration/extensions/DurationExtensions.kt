/*
 * Formats kotlin.time durations as space-separated parts, leaving out parts that are zero.
 */
package pl.norririo.library.units.duration.extensions

import kotlin.time.Duration
import pl.norririo.library.kotlinUtils.languages.Language

// rounded to minutes, e.g. "1 h 30 min"
fun Duration.toStringMinute(): String {
    // Adding 30 rounds to the nearest minute, so 89 s becomes 119 / 60 = 1 min.
    val minutes = (inWholeSeconds + 30) / 60
    return join(minutes / 60 to "h", minutes % 60 to "min")
}

// e.g. "1 h 5 min 3 s", "1 godz. 5 min 3 s"
fun Duration.toStringSecond(lang: Language): String {
    val seconds = inWholeSeconds
    val hour = if (lang == Language.POLISH) "godz." else "h"
    return join(seconds / 3600 to hour, seconds / 60 % 60 to "min", seconds % 60 to "s")
}

/**
 * When every part is zero, the text falls back to zero in the last unit, such as "0 min".
 */
private fun join(vararg parts: Pair<Long, String>): String =
    parts.filter { it.first != 0L }.joinToString(" ") { "${it.first} ${it.second}" }
        .ifEmpty { "0 ${parts.last().second}" }
