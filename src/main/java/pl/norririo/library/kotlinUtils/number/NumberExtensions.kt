package pl.norririo.library.kotlinUtils.number

// two digits at least, e.g. 5 -> "05"
fun Int.withLeadingZero(): String = toString().padStart(2, '0')
