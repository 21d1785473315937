package pl.norririo.library.mvvm.architecture.widgetModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The model of one widget of a screen: a coroutine scope that ends when [lifecycleOwner] is destroyed. */
abstract class BaseWidgetModel(lifecycleOwner: LifecycleOwner) : CoroutineScope by lifecycleOwner.lifecycleScope
