/*
 * Decodes a JSON string into type T using Moshi's Kotlin reflection adapter.
 */
package pl.norririo.library.coroutinePushFcm.networking

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

inline fun <reified T> String.fromJson(): T {
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    // JSON null makes !! throw here.
    return moshi.adapter(T::class.java).fromJson(this)!!
}
