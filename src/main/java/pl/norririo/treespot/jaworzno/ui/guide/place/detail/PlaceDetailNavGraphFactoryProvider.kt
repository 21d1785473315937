/*
 * Builds a new Koin-backed ViewModelProvider.Factory on each call, carrying the optional qualifier
 * and parameters given at construction.
 */
package pl.norririo.treespot.jaworzno.ui.guide.place.detail

import androidx.lifecycle.ViewModelProvider

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory

class PlaceDetailNavGraphFactoryProvider(
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Both values may be null and are passed through unchanged.
        return KoinViewModelFactory(qualifier, parameters)
    }
}
