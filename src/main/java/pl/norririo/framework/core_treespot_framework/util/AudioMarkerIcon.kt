package pl.norririo.framework.core_treespot_framework.util

import androidx.annotation.DrawableRes

/** How audio points are marked on the map. */
sealed class AudioMarkerIcon {
    class Icon(@DrawableRes val drawableRes: Int) : AudioMarkerIcon()
}
