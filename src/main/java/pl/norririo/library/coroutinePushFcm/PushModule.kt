/*
 * Builds the Koin module that binds this FCM implementation's push manager, token memory and
 * refresh manager as singletons, which FirebaseService then resolves by type.
 */
package pl.norririo.library.coroutinePushFcm

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePush.token.PushTokenMemory
import pl.norririo.library.coroutinePushFcm.pushManager.ListenerPushManager
import pl.norririo.library.coroutinePushFcm.refresh.PushRefreshManager
import pl.norririo.library.coroutinePushFcm.token.PreferencesPushTokenMemory

object PushModule {

    operator fun invoke() = module {
        // The get() arguments are resolved by type when this singleton is first requested, so
        // matching bindings must come from other loaded modules.
        single<PushManager> {
            // listener, logger, networking, event memory
            ListenerPushManager(
                get(),
                get(),
                get(),
                get()
            )
        }
        // androidContext() requires Koin to have been started with an Android context.
        single<PushTokenMemory> { PreferencesPushTokenMemory(context = androidContext()) }
        single { PushRefreshManager() }
    }
}
