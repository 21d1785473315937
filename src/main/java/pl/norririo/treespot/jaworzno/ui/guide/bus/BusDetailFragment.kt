/*
 * Shows a bus detail screen whose store badge opens an external bus app. It uses the package
 * manager's launch intent when the app is installed. Otherwise it uses a VIEW intent to a URI
 * built from a configured prefix and the package name.
 */
package pl.norririo.treespot.jaworzno.ui.guide.bus

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.jaworzno.databinding.FragmentBusDetailBinding

class BusDetailFragment : Fragment() {

    // --------------------------------------- VIEW BINDING --------------------------------------- //

    private val viewBinding by lazyFragment { FragmentBusDetailBinding.inflate(layoutInflater) }

    // --------------------------------------- LIFECYCLE --------------------------------------- //

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The result of super.onCreateView is ignored, and the lazily inflated binding root is
        // returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // onViewStateRestored runs each time the view is recreated, so the click listener is set
        // again on every new badge view.
        viewBinding.googlePlayBadge.onClick {
            try {
                (DatabaseInterferer.context.packageManager.getLaunchIntentForPackage(
                    ApplicationSettings.BUS_APP_PACKAGE
                ) ?: Intent(Intent.ACTION_VIEW).apply {
                    // The URI is the text of BUS_APPLICATION_SECOND_URI_PATH with the package name
                    // appended.
                    data = Uri.parse(ApplicationSettings.BUS_APPLICATION_SECOND_URI_PATH + ApplicationSettings.BUS_APP_PACKAGE)
                    // This flag is set only on the fallback intent; the package manager's launch
                    // intent is started as returned.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }).let { launchIntent ->
                    startActivity(launchIntent)
                }
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
