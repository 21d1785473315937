package pl.norririo.library.android_utils_library.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// A value read out of the fragment's arguments by [extract].
class FragmentExtractorArgumentDelegate<T>(private val extract: (Bundle) -> T) : ReadOnlyProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = extract(thisRef.requireArguments())
}
