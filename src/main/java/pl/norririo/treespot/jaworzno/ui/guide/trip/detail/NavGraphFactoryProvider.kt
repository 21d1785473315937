/*
 * Supplies a view-model factory on demand, building it from the stored Koin qualifier and
 * parameter supplier.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import androidx.lifecycle.ViewModelProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory

class NavGraphFactoryProvider(
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModelProvider.Factory {
    /**
     * A new factory is created on every call; either null value is passed straight through.
     */
    override fun invoke() = KoinViewModelFactory(qualifier, parameters)
}
