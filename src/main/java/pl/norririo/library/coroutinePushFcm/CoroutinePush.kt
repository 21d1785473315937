package pl.norririo.library.coroutinePushFcm

import android.content.Context
import android.content.pm.ApplicationInfo
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.event.PushEventMemory
import pl.norririo.library.coroutinePush.event.broadcast
import pl.norririo.library.coroutinePush.event.dev
import pl.norririo.library.coroutinePush.listener.PushListener
import pl.norririo.library.coroutinePush.logger.ConsolePushLogger
import pl.norririo.library.coroutinePush.logger.PushLogger
import pl.norririo.library.coroutinePush.networking.PushNetworking
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePushFcm.event.PreferencesEventMemory
import pl.norririo.library.coroutinePushFcm.listener.InternalPushListener
import pl.norririo.library.coroutinePushFcm.networking.PushEventApi
import pl.norririo.library.coroutinePushFcm.networking.RetrofitPushNetworking
import pl.norririo.library.coroutinePushFcm.refresh.PushRefreshManager
import retrofit2.Retrofit

/**
 * Object to initialize the push library and register a custom listener.
 *
 */
object CoroutinePush : KoinComponent {

    /**
     * Initialize the push library.
     *
     * @param retrofit The Retrofit instance used for network calls.
     * @param listener A custom push listener for handling events.
     * @param pushEndPoint The endpoint URL for push notifications.
     * @param languageProvider A function providing the current language as a `Locale`.
     * @param pushLogger (Optional) A custom logger for logging push events. Defaults to `ConsolePushLogger()` if not provided.
     * @param subscribeToDev (Optional) Automatically subscribe to development push events. Defaults to `true`.
     * @param subscribeToBroadcast (Optional) Automatically subscribe to broadcast push events. Defaults to `true`.
     * @return An instance of `PushManager` for interacting with the push notification system.
     */
    fun initialize(
        retrofit: Retrofit,
        listener: PushListener,
        pushEndPoint: String,
        languageProvider: () -> Locale,
        pushLogger: PushLogger = ConsolePushLogger(),
        subscribeToDev: Boolean = true,
        subscribeToBroadcast: Boolean = true,
    ): PushManager {
        val api = retrofit.create(PushEventApi::class.java)
        val eventMemory = PreferencesEventMemory(FcmPushInitializator.appContext)
        val internalPushListener = createInternalPushListener(subscribeToDev, subscribeToBroadcast, listener, eventMemory)
        val initModule = createInitModule(eventMemory, internalPushListener, api, pushEndPoint, pushLogger)
        initializeKoin(initModule)
        // Runs only after the modules are registered, so anything it resolves from Koin is already
        // bound.
        PushRefreshManager().startListening(languageProvider)
        // Must follow initializeKoin, because get resolves PushManager from the Koin modules
        // registered above.
        return get<PushManager>()
    }

    private fun createInitModule(
        eventMemory: PreferencesEventMemory,
        internalPushListener: InternalPushListener,
        api: PushEventApi,
        pushEndPoint: String,
        pushLogger: PushLogger
    ) = module {
        // Each single hands back the instance built in initialize, so the bound memory is the same
        // object the internal listener was given.
        single<PushEventMemory> { eventMemory }
        single<PushListener> { internalPushListener }
        single<PushNetworking> { RetrofitPushNetworking(api, pushEndPoint) }
        single<PushLogger> { pushLogger }
    }

    private fun createInternalPushListener(
        subscribeToDev: Boolean,
        subscribeToBroadcast: Boolean,
        listener: PushListener,
        eventMemory: PreferencesEventMemory
    ): InternalPushListener {
        // May stay empty when both subscribe flags are false.
        val pushEventsList = mutableListOf<PushEvent>()
        // Dev events are subscribed only when requested and the app is built debuggable; a release
        // build never gets them even if subscribeToDev is true.
        if (subscribeToDev && FcmPushInitializator.appContext.isDevelop()) {
            pushEventsList.add(dev)
        }
        if (subscribeToBroadcast) {
            pushEventsList.add(broadcast)
        }
        return InternalPushListener(
            listener,
            pushEventsList,
            eventMemory,
            coroutineScope = GlobalScope
        )
    }

    private fun initializeKoin(initModule: Module) {
        val koinModules = listOf(PushModule(), initModule)
        try {
            // loadKoinModules throws IllegalStateException when Koin has not been started, so the
            // fallback starts Koin with the same two modules; either way both modules are
            // registered once per call.
            loadKoinModules(koinModules)
        } catch (e: IllegalStateException) {
            // Koin has not been started yet
            startKoin {
                androidContext(FcmPushInitializator.appContext)
                modules(koinModules)
            }
        }
    }

    fun Context.isDevelop(): Boolean {
        // Nonzero only when the FLAG_DEBUGGABLE bit is set in the manifest flags.
        return (0 != (this.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
    }
}
