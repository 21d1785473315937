/*
 * Checks that a lazyFragment value lives as long as the fragment's view. The same object is
 * returned while one view exists, and a new one after detach and attach destroy and recreate the
 * view. ViewFragment reads the delegate in onCreateView, so each view creation is tied to a value.
 */
package pl.norririo.library.android_utils_library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class LazyFragmentTest {

    class ViewFragment : Fragment() {
        val viewHolder by lazyFragment { Any() }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            View(requireContext()).also { viewHolder }
    }

    @Test
    fun valueIsKeptForOneViewAndMadeAnewForTheNext() {
        val manager = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val fragment = ViewFragment()
        // commitNow runs the transaction synchronously, so the view exists when the next line
        // reads the value.
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val first = fragment.viewHolder
        assertSame(first, fragment.viewHolder)
        // Detach destroys the fragment's view but keeps the fragment. Attach then builds a new
        // view through onCreateView.
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
        assertNotSame(first, fragment.viewHolder)
    }
}
