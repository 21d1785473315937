/*
 * Sets the application up at startup. It registers the guide, categories and settings components,
 * then after the base setup turns on develop-only WebView debugging, sets crash reporting, app
 * review and push messaging, gives each component its global listeners and registers search-result
 * types for bundle serialization. The registered component list is kept in the companion object
 * and reused by the database hooks and by initKoin, which appends each component's Koin modules to
 * the app's own.
 */
package pl.norririo.treespot.jaworzno

import android.webkit.WebView

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

import org.koin.android.ext.android.getKoinScope
import org.koin.core.module.Module

import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponents
import pl.norririo.framework.core_treespot_framework.configuration.AbstractApplicationSettings
import pl.norririo.framework.core_treespot_framework.configuration.CoreTreespotModule
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileSettings
import pl.norririo.framework.core_treespot_framework.file.TreespotFileSettings
import pl.norririo.framework.core_treespot_framework.router.base.ControlledRouter
import pl.norririo.framework.guide.router.ControlledRouterImpl
import pl.norririo.library.android_utils_library.isDevelop
import pl.norririo.library.appReviewLibrary.initialization.AppReviewConfiguration
import pl.norririo.library.appReviewLibrary.initialization.HappySessionConfig
import pl.norririo.library.appReviewUiLibrary.initialization.AppReviewUiModule
import pl.norririo.library.coroutinePushFcm.CoroutinePush
import pl.norririo.library.coroutinePushFcm.token.FcmToken
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchState
import pl.norririo.library.searchLibrary.result.DefaultSearchResult
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.commonModel.screenSearch.SearchResultScreen
import pl.norririo.treespot.componentCategories.moduleConfiguration.CategoriesComponent
import pl.norririo.treespot.featureSearch.results.SearchResultSelectFromMap
import pl.norririo.treespot.featureSearch.results.SearchResultSelectedLocation
import pl.norririo.treespot.featureSearch.results.SearchResultUserLocation
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsComponent
import pl.norririo.treespot.featureSettings.SettingsModule
import pl.norririo.treespot.guideCommon.search.result.SearchResultArticle
import pl.norririo.treespot.guideCommon.search.result.SearchResultEvent
import pl.norririo.treespot.guideCommon.search.result.SearchResultLocation
import pl.norririo.treespot.guideCommon.search.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.search.result.SearchResultTrip
import pl.norririo.treespot.guideModel.moduleConfiguration.GuideComponent
import pl.norririo.treespot.guideRepository.AppNavRepositoryModule
import pl.norririo.treespot.jaworzno.push.AppPushListener
import pl.norririo.treespot.jaworzno.service.ServiceModule

import retrofit2.Retrofit

class App : TreespotApplication("https://guide.city.example/") {

    companion object {
        /**
         * Assigned in onCreate before super.onCreate. createDatabases, initializeDatabaseManagers
         * and initKoin all read it, and reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var components: List<ApplicationComponent>
    }

    override val currentControlledRouter: ControlledRouter = ControlledRouterImpl()
    override val appSettings: AbstractApplicationSettings = ApplicationSettings
    override val appFileSettings: FileSettings = TreespotFileSettings

    override fun onCreate() {
        Core.APP_ID = "pl.norririo.treespot.jaworzno"
        Core.APP_VERSION = "2.0.8"

        // Registration order fixes the order of the list returned by closeRegistration, so it also
        // sets the order of module lists and of the per-component hooks below.
        ApplicationComponents.registerComponent(GuideComponent)
        ApplicationComponents.registerComponent(CategoriesComponent)
        ApplicationComponents.registerComponent(SettingsComponent)
        components = ApplicationComponents.closeRegistration()

        // Set before super.onCreate so the base setup sees this URL. It is the same address passed
        // to the constructor and to each database manager.
        TreespotApplication.baseUrl = "https://guide.city.example/"

        super.onCreate()

        // Remote inspection of WebView content is enabled only in develop builds.
        if (isDevelop()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // Crash collection is off in develop builds and on otherwise.
        FirebaseCrashlytics
            .getInstance()
            .setCrashlyticsCollectionEnabled(!isDevelop())

        // These values are passed as they stand to the review factory: a session count of 2 and a
        // 2-minute gap between sessions.
        val config = HappySessionConfig(sessionCount = 2, timeBetweenSessions = 2.minutes)
        val review = AppReviewConfiguration(
            url = "https://review.vendor.example:8443/review/",
            appId = Core.APP_ID,
            appVersion = Core.APP_VERSION,
            isDevelop = isDevelop()
        )
            .initializeFactory(config)
            .create()
        // Launched on GlobalScope so onCreate does not wait for the review call. The coroutine is
        // not tied to any lifecycle.
        GlobalScope.launch {
            review.applicationStarted()
        }

        // Retrofit is resolved from Koin, so this runs after super.onCreate. The language lambda
        // reads the current locale each time it is called, not once here.
        CoroutinePush.initialize(
            retrofit = getKoinScope().get<Retrofit>(),
            listener = AppPushListener(),
            pushEndPoint = "push/api",
            languageProvider = { resources.configuration.locale }
        )

        GlobalScope.launch {
            // Fetching the token suspends, so it runs in a coroutine. Only an existing token leads
            // to registration with the current locale.
            val token = FcmToken.get()
            val manager = getKoinScope().get<PushManager>()
            when (token) {
                is FcmToken.Exists -> manager.register(token.value, resources.configuration.locale)

                is FcmToken.Error -> {
                    // On failure the error is only printed, and no registration is attempted.
                    println(token.throwable)
                    token.throwable.printStackTrace()
                }
            }
        }


        // Each component gets GlobalScope, so listeners started there live as long as the process.
        components.forEach {
            it.initializeGlobalListeners(GlobalScope)
        }

        // Every concrete SearchResult that the global search state stores in a bundle must be
        // listed here. Polymorphic serialization of an unregistered subclass throws
        // SerializationException.
        GlobalSearchState.bundleSerializer.install(
            module = SerializersModule {
                polymorphic(SearchResult::class) {
                    subclass(SearchResultTrip::class)
                    subclass(SearchResultArticle::class)
                    subclass(SearchResultPlace::class)
                    subclass(SearchResultEvent::class)
                    subclass(SearchResultLocation::class)
                    subclass(DefaultSearchResult.Id::class)
                    subclass(SearchResultScreen.Settings::class)
                    subclass(SearchResultScreen.Places::class)
                    subclass(SearchResultScreen.Trips::class)
                    subclass(SearchResultScreen.Favourite::class)
                    subclass(SearchResultSelectedLocation::class)
                    subclass(SearchResultSelectFromMap::class)
                    subclass(SearchResultUserLocation::class)
                }
            }
        )
    }

    override suspend fun createDatabases() {
        // The base databases are created first. Then each component, in registration order, gets
        // its creation hook.
        super.createDatabases()
        components.forEach {
            it.onDatabaseCreation()
        }
    }

    override fun initializeDatabaseManagers() {
        // After the base managers exist, each component creates its own with this application and
        // the same base URL.
        super.initializeDatabaseManagers()
        components.forEach {
            it.onDatabaseManagerCreation(this, "https://guide.city.example/")
        }
    }

    override fun initKoin(): List<Module> {
        // Component modules follow the app-level modules and keep registration order, because
        // flatMap concatenates each component's list in turn.
        val componentModules = components.flatMap { it.modules }
        return listOf(
            AppModule(),
            SettingsModule(),
            ServiceModule(),
            AppNavRepositoryModule(),
            AppReviewUiModule(),
            CoreTreespotModule()
        ).plus(componentModules)
    }
}
