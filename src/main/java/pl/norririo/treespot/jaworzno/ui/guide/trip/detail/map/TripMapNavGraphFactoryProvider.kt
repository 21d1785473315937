/*
 * Supplies on demand a Koin-backed ViewModel factory for the trip map, passing the stored
 * qualifier and parameters through unchanged.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail.map

import androidx.lifecycle.ViewModelProvider

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory

/**
 * Provides a ViewModelFactory using Koin.
 */

public class TripMapNavGraphFactoryProvider(private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : () -> ViewModelProvider.Factory {

    /**
     * Each call builds a new factory instance, and either argument may be null.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return KoinViewModelFactory(qualifier, parameters)
    }
}
