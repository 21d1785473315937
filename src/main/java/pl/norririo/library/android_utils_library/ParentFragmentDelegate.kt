package pl.norririo.library.android_utils_library

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// The parent fragment seen through the interface [T] it implements.
class ParentFragmentDelegate<T> : ReadOnlyProperty<Fragment, T> {

    /**
     * requireParentFragment throws for a fragment without a parent. The cast is unchecked, so a
     * wrong type fails where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.requireParentFragment() as T
}
