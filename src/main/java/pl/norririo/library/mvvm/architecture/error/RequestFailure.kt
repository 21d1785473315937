package pl.norririo.library.mvvm.architecture.error

/** A request that failed, with the cause. */
class RequestFailure(val throwable: Throwable)
