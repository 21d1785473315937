/*
 * Creates a new KoinViewModelFactory from the held qualifier and parameters on every call, so it
 * can act as the factory producer for a lazily created view model.
 */
package pl.norririo.treespot.jaworzno.ui.favourites

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory

class FavouritesNavGraphFactoryProvider(
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Null qualifier or parameters are passed to the factory as they are.
        return KoinViewModelFactory(qualifier, parameters)
    }
}
