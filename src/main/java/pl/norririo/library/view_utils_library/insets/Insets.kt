package pl.norririo.library.view_utils_library.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** The system window insets (status bar on top, navigation bar at the bottom or a side) in pixels. */
data class Insets(
    val systemWindowInsetTop: Int,
    val systemWindowInsetBottom: Int,
    val systemWindowInsetLeft: Int = 0,
    val systemWindowInsetRight: Int = 0
)

/** An activity that tells its fragments the window insets. */
interface InsetsProvider {
    val insetsLiveData: LiveData<Insets>
}

/** The window insets dispatched to [view]. */
class ViewInsetsProvider(view: View) : LiveData<Insets>() {
    init {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            @Suppress("DEPRECATION")
            value = Insets(
                windowInsets.systemWindowInsetTop, windowInsets.systemWindowInsetBottom,
                windowInsets.systemWindowInsetLeft, windowInsets.systemWindowInsetRight
            )
            windowInsets
        }
        ViewCompat.requestApplyInsets(view)
    }
}

/** The insets of the activity hosting this fragment, which must be an [InsetsProvider]. */
val Fragment.activityInsets: LiveData<Insets> get() = (requireActivity() as InsetsProvider).insetsLiveData
