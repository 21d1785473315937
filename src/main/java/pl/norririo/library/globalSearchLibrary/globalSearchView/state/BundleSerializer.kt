/*
 * Round-trips a value through JSON stored under one Bundle key, and the modules installed before a
 * save or restore decide which polymorphic subtypes can be written and read.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.state

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus

/** Writes a value into a [Bundle] as JSON, with the serializers [install]ed for its polymorphic parts. */
class BundleSerializer<T>(private val serializer: KSerializer<T>) {

    private var json: Json = Json

    fun install(module: SerializersModule) {
        // Each call adds to the modules gathered so far, so installs accumulate.
        val modules = json.serializersModule + module
        json = Json { serializersModule = modules }
    }

    fun toBundle(value: T): Bundle = bundleOf(KEY to json.encodeToString(serializer, value))

    /**
     * A bundle without the key yields null instead of a value.
     */
    fun fromBundle(bundle: Bundle): T? = bundle.getString(KEY)?.let { json.decodeFromString(serializer, it) }

    private companion object {
        const val KEY = "value"
    }
}
