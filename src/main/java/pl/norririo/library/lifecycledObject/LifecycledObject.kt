package pl.norririo.library.lifecycledObject

/** A one-shot event carried by LiveData: its content is handed out only once. */
class LifecycledObject<out T>(private val content: T) {

    private var handled = false

    fun getContentIfNotHandled(): T? =
        if (handled) null else content.also { handled = true }
}
