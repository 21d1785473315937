/*
 * Base ViewModel that subscribes on construction to the database update emitter and calls the
 * onDatabaseChange hook whenever a DATABASE_SWITCHED value arrives; the subscription lives in the
 * shared compositeDisposable.
 */
package pl.norririo.framework.core_treespot_framework.viewModel

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

import pl.norririo.framework.core_database.updateService.UpdateFinishedGateway

abstract class RxViewModel : ViewModel() {
    protected val compositeDisposable = CompositeDisposable()

    init {
        compositeDisposable.add(
            UpdateFinishedGateway.getDatabaseUpdateEmitter()
                .subscribe {
                    when (it) {
                        UpdateFinishedGateway.DATABASE_SWITCHED -> onDatabaseChange()
                    }
                }
        )
    }

    override fun onCleared() {
        // Clearing before super.onCleared stops the update subscription, and anything subclasses
        // added, so the hook cannot fire on a cleared model.
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Does nothing by default; subclasses override it to react to a switched database.
     */
    open fun onDatabaseChange(){}
}
