package pl.norririo.framework.core_treespot_framework.configuration

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import retrofit2.Retrofit

/** What the framework gives the app through Koin: Retrofit on the guide server, the synchronization preferences. */
object CoreTreespotModule {

    operator fun invoke(): Module = module {
        single { Retrofit.Builder().baseUrl(TreespotApplication.baseUrl).build() }
        single { SynchronizationPreferences(androidContext()) }
    }
}
