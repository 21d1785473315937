package pl.norririo.framework.core_treespot_framework.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import kotlin.time.Duration

/**
 * Shows [layoutId] while the app starts: creates the databases, runs [initStartTasks], then [onFinished], each
 * given the extras the activity was started with.
 */
abstract class AbstractSplashActivity : AppCompatActivity() {

    abstract val layoutId: Int

    abstract suspend fun onFinished(extras: Bundle?)

    open suspend fun initStartTasks(bundle: Bundle?) = Unit

    protected suspend fun delayFor(duration: Duration) = delay(duration)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        lifecycleScope.launch {
            (application as? TreespotApplication)?.createDatabases()
            initStartTasks(intent.extras)
            onFinished(intent.extras)
        }
    }
}
