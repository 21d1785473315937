package pl.norririo.library.navigationViewLibrary.viewData

import pl.norririo.library.navigationEngine.command.NextCommand

// What to say: the command ahead, "out of route", "end of the route", or nothing
data class TextToSpeechViewEffect(
    val nextCommand: NextCommand? = null,
    val isOutOfRoute: Boolean = false,
    val isFinished: Boolean = false,
)
