package pl.norririo.library.mvvm.architecture.flow

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** The channel's elements as a flow; each element goes to one collector. */
fun <T> ReceiveChannel<T>.asFlow(): Flow<T> = receiveAsFlow()
