/*
 * Chooses one of four spoken effects: a new command, nothing, out of route, or finished; each
 * holds a ready TextToSpeechViewEffect.
 */
package pl.norririo.library.navigationViewLibrary.viewData

import pl.norririo.library.navigationEngine.command.NextCommand

sealed class TextToSpeechViewEffectResult(val textToSpeechViewEffect: TextToSpeechViewEffect) {
    class NewCommand(command: NextCommand) : TextToSpeechViewEffectResult(TextToSpeechViewEffect(nextCommand = command))
    /**
     * Has no command and no flags, and the view model compares against this single instance to
     * stay silent.
     */
    object Reset : TextToSpeechViewEffectResult(TextToSpeechViewEffect())
    object OutOfRoute : TextToSpeechViewEffectResult(TextToSpeechViewEffect(isOutOfRoute = true))
    object IsFinished : TextToSpeechViewEffectResult(TextToSpeechViewEffect(isFinished = true))
}
