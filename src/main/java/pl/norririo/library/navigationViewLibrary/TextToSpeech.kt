/*
 * Builds a command's spoken sentence from string resources: a phrase is picked by landmark kind
 * and placed after the formatted distance.
 */
package pl.norririo.library.navigationViewLibrary

import android.content.Context
import pl.norririo.library.navigationEngine.command.NextCommand
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationViewLibrary.R

// The spoken form of a command: "In 30 m: turn left"
fun generateTextToSpeech(command: NextCommand, context: Context): String {
    // Turn values above 180 give the left phrase, and values up to 180 give the right one: 270 is
    // left, while 90 and 180 are right.
    val landmarkText = when (val landmark = command.landmark) {
        is Landmark.Turn -> if (landmark.turnType.numberValue > 180) R.string.command_turn_left else R.string.command_turn_right
        is Landmark.Cross -> R.string.command_crossroads
        is Landmark.Finish -> R.string.end_of_the_route
        is Landmark.Object, is Landmark.Attraction -> R.string.command_attraction
    }
    // The distance is formatted by toStringKmMetres and inserted with the phrase into the
    // command_in_distance template.
    return context.getString(R.string.command_in_distance, command.distance.toStringKmMetres(), context.getString(landmarkText))
}
