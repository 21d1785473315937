/*
 * Serializes DigitalInformation as a single double that counts 1024-based megabytes, and turns it
 * back into bytes when decoding.
 */
package pl.norririo.library.units.digitalInformation.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.units.digitalInformation.DigitalInformation
import pl.norririo.library.units.digitalInformation.DigitalInformationUnit
import pl.norririo.library.units.digitalInformation.convertDigitalInformationUnit

// written as a number of megabytes
object DigitalInformationMegabytesSerializer : KSerializer<DigitalInformation> {
    /**
     * A primitive DOUBLE descriptor makes formats such as JSON write a bare number instead of an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DigitalInformationMegabytes", PrimitiveKind.DOUBLE)

    /**
     * For example, 1.5 decodes to 1.5 * 1048576 = 1572864 bytes before DigitalInformation is
     * built.
     */
    override fun deserialize(decoder: Decoder): DigitalInformation = DigitalInformation(
        decoder.decodeDouble().convertDigitalInformationUnit(DigitalInformationUnit.MEGABYTE, DigitalInformationUnit.BYTE)
    )

    override fun serialize(encoder: Encoder, value: DigitalInformation) {
        // Values round-trip only while inMegabytes uses the same 1048576-byte megabyte that
        // deserialize assumes.
        encoder.encodeDouble(value.inMegabytes)
    }
}
