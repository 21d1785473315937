/*
 * Trip difficulty levels, each paired with its stored integer.
 */
package pl.norririo.treespot.guideCommon.modifier

// value: column trip.difficulty
enum class TripDifficulty(val value: Int) {
    UNDEFINED(0),
    EASY(1),
    MEDIUM(2),
    HARD(3),
    VERY_HARD(4),
}
