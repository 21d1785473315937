package pl.norririo.library.coroutinePushFcm

import android.content.Context
import androidx.startup.Initializer

/** Keeps the application context for the push library before Application.onCreate (manifest entry of androidx.startup). */
class FcmPushInitializator : Initializer<Unit> {

    override fun create(context: Context) {
        appContext = context.applicationContext
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    companion object {
        lateinit var appContext: Context
    }
}
