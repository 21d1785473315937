// Stands in for com.github.coneys.extendedMoshi (JitPack, served by no registry): a JSON object's values read by name.
package com.github.coneys.extendedMoshi.read

import com.squareup.moshi.JsonReader

sealed class ReadType {
    object Int : ReadType()
    object String : ReadType()
    class Custom<T>(val read: (JsonReader) -> T) : ReadType()
}

// Reads the next JSON object: the named values by their types, the others skipped
fun JsonReader.createReadObjectMap(vararg types: Pair<String, ReadType>): ReadObjectMap {
    val wanted = types.toMap()
    val values = HashMap<String, Any?>()
    beginObject()
    while (hasNext()) {
        val name = nextName()
        when (val type = wanted[name]) {
            ReadType.Int -> values[name] = nextInt()
            ReadType.String -> values[name] = nextString()
            is ReadType.Custom<*> -> values[name] = type.read(this)
            null -> skipValue()
        }
    }
    endObject()
    return ReadObjectMap(values)
}

class ReadObjectMap(private val values: Map<String, Any?>) {
    fun getInt(name: String) = values.getValue(name) as Int

    fun getString(name: String) = values.getValue(name) as String

    @Suppress("UNCHECKED_CAST")
    fun <T> getCustom(name: String) = values.getValue(name) as T
}
