/*
 * Turns each text-to-speech view effect into a spoken announcement on the fragment's TextToSpeech
 * engine. A pending next command comes before the out-of-route and finished messages, and an
 * effect with none of these is dropped. Each announcement is queued behind earlier ones and
 * followed by two seconds of silence.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import android.speech.tts.TextToSpeech
import java.util.UUID
import kotlin.time.ExperimentalTime
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.library.navigationViewLibrary.generateTextToSpeech
import pl.norririo.library.navigationViewLibrary.viewData.TextToSpeechViewEffect
import pl.norririo.treespot.guideModel.R

internal class SpeakTextToSpeechEffect(
    private val fragment: MapRouteDetailFragment
) : FlowCollector<TextToSpeechViewEffect> {
    @OptIn(ExperimentalTime::class)
    override suspend fun emit(value: TextToSpeechViewEffect) {
        // The branches are checked in order, so an effect that is both out of route and finished
        // announces only the out-of-route message.
        val utterance = when {
            value.nextCommand != null -> value.nextCommand!!.generateTextToSpeech(fragment.requireContext())
            value.isOutOfRoute -> fragment.requireContext().getString(R.string.you_are_out_of_route)
            value.isFinished -> fragment.requireContext().getString(R.string.end_of_the_route)
            else -> return
        }

        // When textToSpeech is null, nothing is spoken and no error is raised; every queued item
        // gets its own random utterance id.
        fragment.textToSpeech?.speak(utterance, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString())
        // Short pause after each announcement
        fragment.textToSpeech?.playSilentUtterance(
            2.seconds.inWholeMilliseconds,
            TextToSpeech.QUEUE_ADD,
            UUID.randomUUID().toString()
        )
    }
}
