package pl.norririo.library.android_utils_library

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// The fragment's activity seen through the interface [T] it implements.
class ParentActivityDelegate<T> : ReadOnlyProperty<Fragment, T> {

    /**
     * requireActivity throws when the fragment is detached. The cast is unchecked, so a wrong type
     * fails where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.requireActivity() as T
}
