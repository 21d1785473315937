package pl.norririo.library.coroutinePushFcm.networking

import com.squareup.moshi.Moshi

inline fun <reified T> String.fromJson(): T {
    val moshi = Moshi.Builder().build()
    return moshi.adapter(T::class.java).fromJson(this)!!
}
