package pl.norririo.framework.core.init

import android.content.Context

/** Application-wide facts, set once by the application while it starts. */
object Core {
    lateinit var APP_ID: String
    lateinit var APP_VERSION: String
    lateinit var appContext: Context
}
