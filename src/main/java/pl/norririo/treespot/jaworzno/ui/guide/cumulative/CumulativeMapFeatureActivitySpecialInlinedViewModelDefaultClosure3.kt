/*
 * Builds a ViewModelOwner from the stored component on every call, adding its saved-state registry
 * when present.
 */
package pl.norririo.treespot.jaworzno.ui.guide.cumulative

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class CumulativeMapFeatureActivitySpecialInlinedViewModelDefaultClosure3(
    private val componentCallbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {

    /**
     * The hard cast throws ClassCastException if the component is no ViewModelStoreOwner, while
     * the safe cast yields null instead.
     */
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(
            componentCallbacks as ViewModelStoreOwner,
            componentCallbacks as? SavedStateRegistryOwner
        )
    }
}
