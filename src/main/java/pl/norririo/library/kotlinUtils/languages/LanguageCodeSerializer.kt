/*
 * Encodes Language as a bare string code rather than the enum name, writing lower case and reading
 * any case.
 */
package pl.norririo.library.kotlinUtils.languages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LanguageCodeSerializer : KSerializer<Language> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LanguageCode", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Language {
        // Reading works with the lower-case text that serialize writes because fromCode uppercases
        // it; an unknown code makes !! throw NullPointerException.
        return Language.fromCode(decoder.decodeString())!!
    }

    override fun serialize(
        encoder: Encoder,
        value: Language
    ) {
        // Writes the code in lower case, e.g. GERMAN becomes "de".
        encoder.encodeString(value.languageCode.lowercase())
    }
}
