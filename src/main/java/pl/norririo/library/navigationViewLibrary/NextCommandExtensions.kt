/*
 * Extension shortcut that turns a command into its spoken text for a context.
 */
package pl.norririo.library.navigationViewLibrary

import android.content.Context
import pl.norririo.library.navigationEngine.command.NextCommand

fun NextCommand.generateTextToSpeech(context: Context): String = generateTextToSpeech(this, context)
