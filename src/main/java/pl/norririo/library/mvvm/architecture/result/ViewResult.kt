package pl.norririo.library.mvvm.architecture.result

/** A result of the model's work that turns the last view state into the next one. */
interface ViewResult<S> {
    fun toViewState(lastState: S): S
}
