/*
 * Selects abbreviated or full-word wording for WindDirectionTranslator's compass names.
 */
package pl.norririo.library.android_weather_library.translator

enum class DescriptionType {
    SHORT, LONG
}
