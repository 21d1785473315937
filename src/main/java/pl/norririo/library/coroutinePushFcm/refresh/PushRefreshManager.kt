/*
 * Each time the app process comes to the foreground, fetches the current FCM token and passes it,
 * with the locale from the stored provider, to the injected PushManager. startListening must run
 * before this happens. It stores the provider and registers the observer. The work runs in
 * GlobalScope, so it is not cancelled with any lifecycle, and a token error is only printed.
 */
package pl.norririo.library.coroutinePushFcm.refresh

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePushFcm.token.FcmToken
import java.util.Locale

class PushRefreshManager : LifecycleObserver, KoinComponent {

    private val pushManager: PushManager by inject()

    lateinit var languageProvider: () -> Locale

    /**
     * Registering with ProcessLifecycleOwner means ON_RESUME fires for the whole app's foreground
     * transitions, not for a single activity.
     */
    fun startListening(languageProvider: () -> Locale) {
        this.languageProvider = languageProvider
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        GlobalScope.launch {
            when (val token = FcmToken.get()) {
                is FcmToken.Exists -> {
                    // The locale provider is called on every resume, so a changed locale is sent
                    // with the next refresh.
                    pushManager.refreshToken(token.value, languageProvider())
                }
                is FcmToken.Error -> println("error while fetching token ${token.throwable.localizedMessage}")
            }
        }
    }

}
