package pl.norririo.library.mvvm.architecture.lce

/** Loading / content / error of one request. */
sealed class Lce<T> {
    class Loading<T> : Lce<T>()
    class Content<T>(val content: T) : Lce<T>()
    class Error<T>(val throwable: Throwable) : Lce<T>()
}
