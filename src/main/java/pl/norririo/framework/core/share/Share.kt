/*
 * Each kind of share builds its own Intent, and execute wraps it in the system chooser and starts
 * it from the given context.
 */
package pl.norririo.framework.core.share

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Something the user passes on to another app through the system's share sheet. */
sealed class Share {

    protected abstract fun createIntent(): Intent

    fun execute(context: Context) {
        val chooser = Intent.createChooser(createIntent(), null)
        // A context that is not an Activity has no task to join, so the chooser starts a new one.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    class Text(private val text: String) : Share() {
        override fun createIntent() = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
    }
}
