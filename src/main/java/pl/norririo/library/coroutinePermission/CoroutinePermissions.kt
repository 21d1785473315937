/*
 * Tracks the newest ComponentActivity through lifecycle callbacks and uses its activity result
 * registry to show permission requests. A suspended request resumes with the user's answer. A
 * mutex runs one request at a time. Permissions already granted return true at once, and a missing
 * activity returns false. pending ties the request in progress to its activity, so destroying that
 * activity still resumes the caller. attach must run, through the initializer, before any request,
 * since context is lateinit.
 */
package pl.norririo.library.coroutinePermission

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.startup.Initializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import kotlin.coroutines.resume

/**
 * Runtime permissions as suspend calls: the request is shown by the current activity and the caller resumes
 * with the user's answer. Requests run one at a time; without an activity a missing permission counts as denied.
 */
class CoroutinePermissions private constructor() : SuspendPermissions, Application.ActivityLifecycleCallbacks {

    override lateinit var context: Context
        private set

    /**
     * The latest created or resumed ComponentActivity, cleared when that activity is destroyed.
     */
    private var activity: ComponentActivity? = null
    /**
     * The activity showing the current request and how to finish it if that activity is destroyed.
     * It is null when no request is in progress.
     */
    private var pending: Pair<Activity, () -> Unit>? = null
    private val mutex = Mutex()
    /**
     * Gives every registration a key no earlier registration used.
     */
    private var requestCount = 0

    internal fun attach(application: Application) {
        context = application
        activity = null
        application.registerActivityLifecycleCallbacks(this)
    }

    private fun isGranted(permissions: Array<out String>) =
        permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Holding the lock across the dialog makes a second caller wait until the first answer
     * arrives.
     */
    override suspend fun request(vararg permissions: String): Boolean = mutex.withLock {
        if (isGranted(permissions)) return true
        val current = activity ?: return false
        withContext(Dispatchers.Main.immediate) {
            suspendCancellableCoroutine { continuation ->
                lateinit var launcher: ActivityResultLauncher<Array<String>>
                launcher = current.activityResultRegistry.register(
                    "CoroutinePermissions${requestCount++}",
                    ActivityResultContracts.RequestMultiplePermissions()
                ) { result ->
                    pending = null
                    launcher.unregister()
                    // true only if every requested permission is granted in this result.
                    continuation.resume(permissions.all { result[it] == true })
                }
                // A result can't reach a destroyed activity's callback: answer with what is granted then.
                pending = current to {
                    launcher.unregister()
                    // Falls back to what is granted at this moment.
                    continuation.resume(isGranted(permissions))
                }
                // On cancellation the launcher is unregistered, so the activity keeps no callback
                // for a caller that is gone.
                continuation.invokeOnCancellation {
                    pending = null
                    launcher.unregister()
                }
                launcher.launch(arrayOf(*permissions))
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is ComponentActivity) this.activity = activity
    }

    /**
     * A resumed activity becomes the target again, so going back to an earlier activity sends
     * later requests there.
     */
    override fun onActivityResumed(activity: Activity) = onActivityCreated(activity, null)

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) this.activity = null
        // Only the request shown by this activity is finished. A request in another activity is
        // left alone.
        pending?.takeIf { it.first === activity }?.let { (_, finish) ->
            pending = null
            finish()
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    companion object {
        /**
         * The single shared instance, which the initializer attaches.
         */
        val instance = CoroutinePermissions()
    }
}

/** Starts tracking activities when the application starts (manifest entry of androidx.startup). */
class CoroutinePermissionsInitializer : Initializer<CoroutinePermissions> {
    /**
     * Runs at app start through androidx.startup, so context is set before any request.
     */
    override fun create(context: Context) =
        CoroutinePermissions.instance.apply { attach(context.applicationContext as Application) }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
