/*
 * Builds the home screen's shortcut row from a fixed list of six shortcuts. Each one is wrapped in
 * a ShortcutView and appended to shortcut_layout in list order. Clicks call a ShortcutsPort
 * obtained through ParentFragmentDelegate, so this fragment decides no destination itself. The
 * host behind that port does.
 */
package pl.norririo.treespot.jaworzno.ui.home.shortcuts

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import pl.norririo.library.android_utils_library.ParentFragmentDelegate
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.jaworzno.R

class ShortcutsFragment : Fragment(R.layout.fragment_shortcuts){
    /**
     * The click lambdas read this only when tapped, not while the list is built.
     */
    private val shortcutsPort by ParentFragmentDelegate<ShortcutsPort>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shortcuts = mutableListOf<Shortcut>().apply {
            add(Shortcut(R.string.map, Photo.Resource(R.drawable.ic_map)) { shortcutsPort.openMap() })
            add(Shortcut(R.string.places, Photo.Resource(R.drawable.ic_places)) { shortcutsPort.openPlaces() })
            add(Shortcut(R.string.routes, Photo.Resource(R.drawable.ic_trips)) { shortcutsPort.openTrips() })
            add(Shortcut(R.string.events, Photo.Resource(R.drawable.ic_events)) { shortcutsPort.openEvents() })
            add(Shortcut(R.string.favourite, Photo.Resource(R.drawable.ic_favourites)) { shortcutsPort.openFavourites() })
            add(Shortcut(R.string.settings, Photo.Resource(R.drawable.ic_settings)) { shortcutsPort.openSettings() })
        }
        // List order is display order, for example map first and settings last.
        shortcuts.map { ShortcutView(requireContext(), it) }.forEach {
            requireView().findViewById<LinearLayout>(R.id.shortcut_layout).addView(it)
        }
    }
}
