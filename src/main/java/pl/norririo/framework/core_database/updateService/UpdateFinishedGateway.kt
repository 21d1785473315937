/*
 * A single PublishSubject emits DATABASE_SWITCHED on each databaseSwitched call; subscribers
 * receive only the swaps announced after they subscribe.
 */
package pl.norririo.framework.core_database.updateService

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

// Announces database swaps to the Rx view models.
object UpdateFinishedGateway {

    const val DATABASE_SWITCHED = "action_database_switched"

    private val emitter = PublishSubject.create<String>()

    fun getDatabaseUpdateEmitter(): Observable<String> = emitter

    fun databaseSwitched() = emitter.onNext(DATABASE_SWITCHED)
}
