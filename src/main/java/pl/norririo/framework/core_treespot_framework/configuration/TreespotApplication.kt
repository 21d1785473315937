package pl.norririo.framework.core_treespot_framework.configuration

import android.app.Application
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core_treespot_framework.file.FileSettings
import pl.norririo.framework.core_treespot_framework.router.base.ControlledRouter
import pl.norririo.framework.guide.image.ImageManager

/**
 * The app's Application: gives the app's settings to the framework, starts Koin with [initKoin] and sets up the
 * database managers. [baseUrl] is the guide server's address; the system property [BASE_URL_PROPERTY] replaces it.
 */
abstract class TreespotApplication(baseUrl: String) : Application() {

    abstract val appFileSettings: FileSettings
    abstract val appSettings: AbstractApplicationSettings
    abstract val currentControlledRouter: ControlledRouter

    init {
        // This is set in the constructor, before onCreate, so the value exists as soon as the
        // Application does.
        Companion.baseUrl = baseUrl
    }

    override fun onCreate() {
        super.onCreate()
        // The companion's getters read this, and they throw until it is set.
        application = this
        Core.appContext = this

        // One Koin per Application: a new Application in the same process (tests) starts its own.
        stopKoin()
        startKoin {
            androidContext(this@TreespotApplication)
            modules(initKoin())
        }

        // This runs after Koin has started.
        initializeDatabaseManagers()
    }

    /** Creates the databases; the splash screen runs it before the start tasks. */
    open suspend fun createDatabases() = Unit

    open fun initializeDatabaseManagers() = Unit

    open fun initKoin(): List<Module> = emptyList()

    companion object {
        const val BASE_URL_PROPERTY = "treespot.baseUrl"

        lateinit var application: TreespotApplication

        var baseUrl: String = ""
            get() = System.getProperty(BASE_URL_PROPERTY) ?: field

        val fileSettings: FileSettings get() = application.appFileSettings
        val controlledRouter: ControlledRouter get() = application.currentControlledRouter
        val settings: AbstractApplicationSettings get() = application.appSettings
        val latLngToZoom: Pair<LatLng, Float> get() = settings.baseCameraUpdateIngredients
        // Each read makes a new ImageManager.
        val imageManager: ImageManager get() = ImageManager(application)

        fun getString(@StringRes resId: Int): String = application.getString(resId)
    }
}
