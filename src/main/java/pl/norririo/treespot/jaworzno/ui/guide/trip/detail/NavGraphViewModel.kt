package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel

// A view model from Koin, kept in the view model store of the navigation graph navGraphId.
inline fun <reified VM : ViewModel> Fragment.navGraphViewModel(@IdRes navGraphId: Int): Lazy<VM> =
    createViewModelLazy(
        VM::class,
        NavGraphStoreProvider(this, navGraphId),
        NavGraphFactoryProvider(null, null)
    )
