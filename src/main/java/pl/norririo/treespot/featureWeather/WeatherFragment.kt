/*
 * Shows the weather library's screen inside this fragment's container, pointed at the app's base
 * URL and the coordinates held by TreespotApplication.
 */
package pl.norririo.treespot.featureWeather

import android.os.Bundle
import androidx.fragment.app.Fragment
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_weather_library.Api
import pl.norririo.library.android_weather_library.screen.WeatherFragment as AndroidWeatherFragment

class WeatherFragment : Fragment(R.layout.fragment_container) {

    /**
     * This runs on every view-state restore, so each time a new library fragment built from the
     * current coordinates replaces whatever child the container held.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val latLng = TreespotApplication.latLngToZoom.first
        val api = Api(
            url = TreespotApplication.baseUrl,
            lat = latLng.latitude,
            lon = latLng.longitude
        )

        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                AndroidWeatherFragment.newInstance(api)
            )
            .commit()
    }
}
