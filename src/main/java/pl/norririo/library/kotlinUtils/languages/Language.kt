/*
 * Lists supported languages with their two-letter codes, stored upper-case, and looks them up by
 * code.
 */
package pl.norririo.library.kotlinUtils.languages

import kotlinx.serialization.Serializable

@Serializable(LanguageCodeSerializer::class)
enum class Language(
    val languageCode: String
) {
    POLISH("PL"),
    ENGLISH("EN"),
    FRENCH("FR"),
    GERMAN("DE"),
    ITALIAN("IT"),
    CZECH("CS"),
    SLOVAK("SK"),
    RUSSIAN("RU"),
    LITHUANIAN("LT"),
    ROMANIAN("RO"),
    UKRAINIAN("UK");

    companion object {
        /**
         * Uppercases the input first, so "de" and "DE" both give GERMAN; an unmatched code gives
         * null.
         */
        fun fromCode(code: String): Language? = entries.firstOrNull { it.languageCode == code.uppercase() }
    }
}
