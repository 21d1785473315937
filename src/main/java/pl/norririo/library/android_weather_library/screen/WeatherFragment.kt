/*
 * Shows a weather forecast screen. newInstance stores an Api's url, coordinates and radius in the
 * arguments. When the view state is restored, the fragment binds its views, rebuilds the Api from
 * those arguments and starts a WeatherLoader. The loaded list goes to the day picker. Whenever the
 * picker's centered item changes, the matching entry fills the temperature, description, icon,
 * condition grid and WeatherView. The list is kept in weatherList so that picker positions index
 * straight into it, and the progress and error views follow the load's outcome.
 */
package pl.norririo.library.android_weather_library.screen

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import java.util.ArrayList
import pl.norririo.library.android_weather_library.Api
import pl.norririo.library.android_weather_library.R
import pl.norririo.library.android_weather_library.loader.WeatherCallback
import pl.norririo.library.android_weather_library.loader.WeatherLoader
import pl.norririo.library.android_weather_library.model.global.Weather
import pl.norririo.library.android_weather_library.translator.DescriptionType
import pl.norririo.library.android_weather_library.weather_view.WeatherView

class WeatherFragment : Fragment(R.layout.fragment_weather),
    DiscreteScrollView.OnItemChangedListener<DayHolder> {

    /**
     * Empty until the loader succeeds. onCurrentItemChanged checks this to skip updates before any
     * data arrives.
     */
    private var weatherList: List<Weather> = ArrayList()
    private lateinit var temperature: TextView
    private lateinit var description: TextView
    private lateinit var icon: ImageView
    private lateinit var conditions: RecyclerView
    private lateinit var items: DiscreteScrollView
    private lateinit var weatherView: WeatherView

    private lateinit var progress: View

    private lateinit var errorView: View

    private lateinit var adapter: ConditionAdapter

    private lateinit var dayAdapter: DayAdapter

    companion object {
        /**
         * Prefix for the argument keys below, so URL becomes the class name followed by "URL".
         */
        val TAG: String = WeatherFragment::class.java.name

        val URL = "${TAG}URL"
        val LAT = "${TAG}LAT"
        val LONG = "${TAG}LONG"
        val RADIUS = "${TAG}RADIUS"

        /**
         * The only shown path that sets the arguments onViewStateRestored reads. A fragment
         * created any other way fails there, at requireArguments or at the URL's !!.
         */
        fun newInstance(api: Api): WeatherFragment {
            val bundle = Bundle()
            bundle.putString(URL, api.url)
            bundle.putDouble(LAT, api.lat)
            bundle.putDouble(LONG, api.lon)
            bundle.putDouble(RADIUS, api.radius)
            val fragment = WeatherFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs after the view exists, so requireView returns it here. Binding, adapter setup and the
     * load all repeat each time the view is recreated.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        temperature = requireView().findViewById(R.id.temperature)
        description = requireView().findViewById(R.id.description)
        icon = requireView().findViewById(R.id.icon)

        conditions = requireView().findViewById(R.id.conditions)
        items = requireView().findViewById(R.id.items)

        weatherView = requireView().findViewById(R.id.weather_view)

        errorView = requireView().findViewById(R.id.error_view)

        progress = requireView().findViewById(R.id.progress)

        // Condition items are laid out in two columns, in the order prepareWeatherView adds them.
        conditions.layoutManager = GridLayoutManager(context, 2)
        // Clicks on conditions and on days do nothing, because both listeners have empty bodies.
        adapter = ConditionAdapter(context, BaseItemHolder.OnItemClickListener { })
        conditions.adapter = adapter

        dayAdapter = DayAdapter(requireContext(), BaseItemHolder.OnItemClickListener {})

        // A fling can move across several days. The listener registered below drives
        // onCurrentItemChanged, and the centered item is scaled up to 1.3 times its size.
        items.setSlideOnFling(true)
        items.adapter = dayAdapter
        items.addOnItemChangedListener(this)
        items.setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(1.3f)
                .build()
        )
        // Read back with the same keys newInstance used. A missing URL throws through !!, while
        // missing doubles read as 0.0.
        val url = requireArguments().getString(URL)!!
        val lat = requireArguments().getDouble(LAT)
        val lon = requireArguments().getDouble(LONG)
        val radius = requireArguments().getDouble(RADIUS)

        val api = Api(url, lat, lon, radius)

        // Progress stays visible until one of the two callbacks hides it.
        progress.isVisible = true
        val loader = WeatherLoader(requireContext(), api)

        loader.load(object : WeatherCallback {
            override fun onLoaded(list: List<Weather>) {
                // Stored so that onCurrentItemChanged can map an adapter position back to its
                // entry.
                weatherList = list
                dayAdapter.setData(weatherList)
                progress.isVisible = false
            }

            override fun onFailed(throwable: Throwable) {
                // The error view is shown, but the day list keeps whatever it had, and nothing
                // here retries the load.
                errorView.isVisible = true
                progress.isVisible = false
            }
        })

    }


    /**
     * Refreshes every part of the top panel for one entry. It is called only from
     * onCurrentItemChanged.
     */
    private fun prepareWeatherView(weather: Weather) {
        temperature.text = getString(R.string.weather_temperature, weather.temperature)
        description.text = weather.getDescription(requireContext())
        icon.setImageDrawable(weather.getIcon(requireContext()))
        val data = mutableListOf<ConditionItem>()
        data.add(
            ConditionItem(
                R.drawable.ic_pressure,
                getString(R.string.weather_pressure, weather.pressure)
            )
        )
        data.add(
            ConditionItem(
                R.drawable.ic_cloudiness,
                getString(R.string.weather_percent, weather.cloudiness)
            )
        )
        data.add(
            ConditionItem(
                R.drawable.ic_humidity,
                getString(R.string.weather_percent, weather.humidity)
            )
        )
        // Rain is added only above 0.001 and is formatted to two decimals, so 0.456 shows as 0.46
        // and 0.0005 adds no item. The default locale sets the decimal mark.
        if (weather.rain > 0.001) data.add(
            ConditionItem(
                R.drawable.ic_rain,
                getString(R.string.weather_mm, String.format("%.2f", weather.rain))
            )
        )
        data.add(
            ConditionItem(
                R.drawable.ic_wind_speed,
                getString(R.string.weather_km_h, weather.windSpeed)
            )
        )
        // Snow uses the same threshold and format as rain. With five fixed items, the grid
        // therefore holds five to seven items.
        if (weather.snow > 0.001) data.add(
            ConditionItem(
                R.drawable.ic_snow,
                getString(R.string.weather_mm, String.format("%.2f", weather.snow))
            )
        )
        data.add(
            ConditionItem(
                R.drawable.ic_wind_direction,
                weather.getWindAngleDescription(requireContext(), DescriptionType.SHORT)
            )
        )


        // Replaces the grid contents with the list built above.
        adapter.setData(data)

        // The weather view receives the same entry, and its emission rate is set to 50 on every
        // change.
        weatherView.weather = weather
        weatherView.setEmissionRate(50F)


    }

    override fun onCurrentItemChanged(holder: DayHolder?, adapterPosition: Int) {
        // Guarded because the picker can report a position before the load fills weatherList. Once
        // data is loaded, positions match because dayAdapter was given this same list.
        if (weatherList.isNotEmpty()) prepareWeatherView(weatherList[adapterPosition])
    }
}
