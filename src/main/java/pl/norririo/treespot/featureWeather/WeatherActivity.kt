/*
 * Shows the weather screen by placing a single fragment in a container layout.
 */
package pl.norririo.treespot.featureWeather

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pl.norririo.treespot.featureWeather.databinding.BaseFragmentContainerBinding

/** The weather screen: hosts [WeatherFragment]. */
class WeatherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BaseFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, so replacing again would build a fresh copy and drop the restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, WeatherFragment())
                .commit()
        }
    }
}
