/*
 * Truncates a Double's fraction to maxPrecision digits, dropping it when those digits are all
 * zeros.
 */
package pl.norririo.library.units.textFormatter

fun Double.withPrecision(maxPrecision: Int): String {
    // Plain form avoids exponent notation, and NaN and the infinities pass through unchanged.
    val stringDouble = if (isFinite()) toBigDecimal().toPlainString() else toString()
    val rightHandSide = stringDouble.substringAfter(".", "").take(maxPrecision)
    val leftHandSide = stringDouble.substringBefore(".")

    return if (rightHandSide.isRelevant()) "$leftHandSide.$rightHandSide" else leftHandSide
}

private fun String.isRelevant() = isNotBlank() && any { it != '0' }
