package pl.norririo.library.mvvm.architecture.liveData.state

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull

/** A state with a mark whether it changed silently, i.e. without asking the view to render it. */
class BoxedValue<S>(val value: S, val isSilent: Boolean)

/** Like scanMap, for a boxed state: the states reduced from [source] are rendered. */
fun <S, R> MediatorLiveData<BoxedValue<S>>.stateScanMap(initialState: S, source: LiveData<R>, reducer: (S, R) -> S) =
    scan(initialState, source, reducer, silent = false)

/** Like scanMap, for a boxed state: the states reduced from [source] are kept but not rendered. */
fun <S, R> MediatorLiveData<BoxedValue<S>>.stateSilentScanMap(initialState: S, source: LiveData<R>, reducer: (S, R) -> S) =
    scan(initialState, source, reducer, silent = true)

private fun <S, R> MediatorLiveData<BoxedValue<S>>.scan(initialState: S, source: LiveData<R>, reducer: (S, R) -> S, silent: Boolean) {
    if (value == null) value = BoxedValue(initialState, false)
    source.observeForever { result ->
        value = BoxedValue(reducer(value?.value ?: initialState, result), silent)
    }
}

/** Observes the states that are to be rendered, skipping the silent ones. */
fun <S> LiveData<BoxedValue<S>>.observeStateSkipNull(owner: LifecycleOwner, onState: (S) -> Unit) =
    observeSkipNull(owner) { boxed -> if (!boxed.isSilent) onState(boxed.value) }
