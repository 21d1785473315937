package pl.norririo.framework.core.extensions

import android.os.Bundle

/** The application version a screen shows, when its arguments carry one. */
val Bundle.version: String?
    get() = getString("version")
