package pl.norririo.library.mvvm.architecture.liveData

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.norririo.library.lifecycledObject.LifecycledObject
import kotlin.time.Duration

private val isMainThread: Boolean get() = Looper.myLooper() == Looper.getMainLooper()

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Observes the values that are not null. */
fun <T> LiveData<T>.observeSkipNull(owner: LifecycleOwner, onValue: (T) -> Unit) {
    observe(owner) { value -> if (value != null) onValue(value) }
}

@JvmName("observeSkipNullOf")
fun <T> observeSkipNull(liveData: LiveData<T>, owner: LifecycleOwner, onValue: (T) -> Unit) =
    liveData.observeSkipNull(owner, onValue)

/** Observes events: each event's content is delivered once, to the first observer that gets it. */
fun <T> LiveData<LifecycledObject<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner) { event -> event?.getContentIfNotHandled()?.let(onEvent) }
}

@JvmName("observeEventOf")
fun <T> observeEvent(liveData: LiveData<LifecycledObject<T>>, owner: LifecycleOwner, onEvent: (T) -> Unit) =
    liveData.observeEvent(owner, onEvent)

/** Sends [content] as a new event; from other threads each event is queued to the main thread, none is lost. */
fun <T> MutableLiveData<LifecycledObject<T>>.postEvent(content: T) {
    val event = LifecycledObject(content)
    if (isMainThread) value = event else mainHandler.post { value = event }
}

@JvmName("postEventTo")
fun <T> postEvent(liveData: MutableLiveData<LifecycledObject<T>>, content: T) = liveData.postEvent(content)

/** Sets [value] at once on the main thread, posts it from other threads (each one: postValue keeps only the last pending). */
fun <T> MutableLiveData<T>.changeValue(value: T) {
    if (isMainThread) this.value = value else mainHandler.post { this.value = value }
}

@JvmName("changeValueOf")
fun <T> changeValue(liveData: MutableLiveData<T>, value: T) = liveData.changeValue(value)

/**
 * Makes this the state reduced from [source]: it starts at [initialState] (unless it holds a state already) and every
 * value of [source] turns the last state into the next through [reducer], also while nobody observes the state.
 */
fun <S, R> MediatorLiveData<S>.scanMap(initialState: S, source: LiveData<R>, reducer: (S, R) -> S) {
    if (value == null) value = initialState
    source.observeForever { result -> value = reducer(value ?: initialState, result) }
}

@JvmName("scanMapOf")
fun <S, R> scanMap(mediatorLiveData: MediatorLiveData<S>, default: S, source: LiveData<R>, map: (S, R) -> S) =
    mediatorLiveData.scanMap(default, source, map)

/** The values of this LiveData, each delivered only after [duration] passed without a newer one. */
fun <T> LiveData<T>.debounce(scope: CoroutineScope, duration: Duration): LiveData<T> {
    val debounced = MediatorLiveData<T>()
    var pending: Job? = null
    debounced.addSource(this) { value ->
        pending?.cancel()
        pending = scope.launch {
            delay(duration)
            debounced.changeValue(value)
        }
    }
    return debounced
}
