/*
 * Stores a navigation graph destination id in a Bundle and starts AppActivity with it. AppActivity
 * reads the id back to choose its first screen.
 */
package pl.norririo.treespot.jaworzno.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import pl.norririo.framework.core.extensions.startWithDefaultAnimation

private const val NAV_DEST_KEY = "NAV_DEST_KEY"

fun Bundle.putNavigationDestination(destinationId: Int) {
    putInt(NAV_DEST_KEY, destinationId)
}

/**
 * Yields -1 when the key is absent, which AppActivity treats as no destination.
 */
val Bundle.navigationDestination: Int
    get()= getInt(NAV_DEST_KEY, -1)

fun Context.startWithDestination(dest: Int, modifyBundle: (bundle: Bundle) -> Unit = {}) {
    // The id is written after modifyBundle runs, so it overwrites any NAV_DEST_KEY set by the
    // callback.
    val bundle = Bundle().apply { modifyBundle(this) }.apply { putNavigationDestination(dest) }
    startWithDefaultAnimation(
        Intent(this, AppActivity::class.java)
            .apply { putExtras(bundle) }
    )
}
