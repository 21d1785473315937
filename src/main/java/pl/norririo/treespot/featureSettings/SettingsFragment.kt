/*
 * Builds the settings screen. It reflects the database state from a view model shared with the
 * host activity and lists offline photos and maps. It stores the Wi-Fi-only synchronization choice
 * and links to navigation, system accessibility settings and language switching. All wiring
 * happens in onViewStateRestored, where observers are attached before each model's start() is
 * called. Synchronize effects from any of the three models end in startBgService, which packs
 * their tasks into one Bundle for the background task executor.
 */
package pl.norririo.treespot.featureSettings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.LoadingType
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsDatabaseViewEffect
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsDatabaseViewModel
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsViewState
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewEffect
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.featureSettings.binder.DatabaseViewBinder
import pl.norririo.treespot.featureSettings.databinding.FragmentSettingsBinding
import pl.norririo.treespot.featureSettings.map_area.MapAreaScreen
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsSettings
import pl.norririo.treespot.featureSettings.viewModels.OfflineMapViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflinePhotosViewModel

class SettingsFragment : Fragment() {

    /**
     * Inflated with the fragment's own layoutInflater rather than the inflater passed to
     * onCreateView, and its root is what onCreateView returns.
     */
    private val viewBinding by lazyFragment { FragmentSettingsBinding.inflate(layoutInflater) }
    /**
     * Assigned in onViewStateRestored just before the database state observer is registered; the
     * observer reads it, so reading it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var databaseViewBinder: DatabaseViewBinder

    private val synchronizationPreferences by inject<SynchronizationPreferences>()

    /**
     * Koin's sharedViewModel scopes these to the host activity, so their state outlives this
     * fragment and is shared with other fragments of that activity.
     */
    private val databaseViewModel by sharedViewModel<SettingsDatabaseViewModel>()
    private val offlinePhotosDataViewModel by sharedViewModel<OfflinePhotosViewModel>()
    private val offlineMapsDataViewModel by sharedViewModel<OfflineMapViewModel>()

    private val backgroundTaskExecutor by inject<BackgroundTaskExecutor>()

    private val appNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return viewBinding.root
    }

    /**
     * All setup runs here, after the view exists, and is bound to viewLifecycleOwner so observers
     * are dropped when the view is destroyed.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        databaseViewBinder = DatabaseViewBinder(viewBinding.settingsLayout)
        databaseViewModel.viewStateData.observeSkipNull(viewLifecycleOwner) { onNewDatabaseResponse(it) }

        viewBinding.offlinePhotos.bindViewModel(offlinePhotosDataViewModel, viewLifecycleOwner)
        viewBinding.offlineMaps.bindViewModel(
            offlineMapsDataViewModel,
            viewLifecycleOwner,
            TreespotApplication.fileSettings.getFileProvider(FileType.MAP)
        )

        databaseViewModel.viewEffectData.observeEvent(viewLifecycleOwner, ::onNewSettingsDatabaseViewEffect)
        offlinePhotosDataViewModel.viewEffectData.observeEvent(viewLifecycleOwner, ::onNewOfflineDataViewEffect)
        offlineMapsDataViewModel.viewEffectData.observeEvent(viewLifecycleOwner, ::onNewOfflineDataViewEffect)

        databaseViewModel.start()
        offlinePhotosDataViewModel.start()
        offlineMapsDataViewModel.start()

        // The switch is set from the stored preference before the change listener below is
        // attached, so this programmatic set does not write the value back.
        viewBinding.overWifi.isChecked = synchronizationPreferences.synchronizeOverWifiOnly()

        prepareApplicationVersion(Core.APP_VERSION)

        viewBinding.aboutApp.onClick { navigateToAboutApp(it) }
        viewBinding.policyPrivacy.onClick { navigateToPolicyPrivacy(it) }
        viewBinding.accessibilityStatement.onClick { navigateToAccessibilityStatement(it) }
        viewBinding.accessibilitySettings.onClick { openAccessibilitySettings() }

        viewBinding.overWifi.setOnCheckedChangeListener { _, isChecked ->
            synchronizationPreferences.putSynchronizeOverWifi(isChecked)
        }

        // Applies the top system window inset as the root's top margin and returns the insets
        // unchanged so dispatch continues.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }

            insets
        }

        // Requires the host activity to be an AppCompatActivity; otherwise the cast throws.
        LanguageManager(activity as AppCompatActivity).let { languageManager ->
            viewBinding.languagePl.onClick(SwitchLanguageToPolish(languageManager, this))

            viewBinding.languageEn.onClick(SwitchLanguageToEnglish(languageManager, this))
        }

        prepareBottomAppBar()
    }

    private fun prepareBottomAppBar() {
        // The safe cast makes the navigation button do nothing when the context is not a
        // DrawerMenuView.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
    }

    /**
     * Navigation goes through the host's appNavigation; the view argument only comes from the
     * click handler.
     */
    internal fun navigateToPolicyPrivacy(view: View) {
        appNavigationProvider.appNavigation.openPolicyPrivacy()
    }

    internal fun navigateToAccessibilityStatement(view: View) {
        appNavigationProvider.appNavigation.openAccessibilityStatement()
    }

    internal fun navigateToAboutApp(view: View) {
        appNavigationProvider.appNavigation.openAboutApp()
    }

    private fun openAccessibilitySettings() {
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        // Opens the system accessibility settings with FLAG_ACTIVITY_NEW_TASK so that screen
        // starts in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Pops this screen and navigates to it again with bottom slide animations.
     */
    internal fun recreateFragment() {
        findNavController().popBackStack()
        val options = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_bottom)
            .setExitAnim(R.anim.slide_out_bottom)
            .setPopEnterAnim(R.anim.slide_in_bottom)
            .setPopExitAnim(R.anim.slide_out_bottom)
            .build()
        // Popping first and then navigating to the same destination id yields a fresh instance
        // with only one copy on the back stack.
        findNavController().navigate(R.id.feature_settings, null, options)
    }

    private fun onNewDatabaseResponse(viewState: SettingsViewState) {
        // Animates the visibility changes made by whichever branch below runs.
        TransitionManager.beginDelayedTransition(viewBinding.root)

        // Loading takes precedence over error, and error over database info. For example, a state
        // with loadingType not NONE and showError true shows loading and hides the error.
        when {
            viewState.loadingType != LoadingType.NONE -> {
                databaseViewBinder.hideError()
                databaseViewBinder.showLoading(viewState.loadingType)
            }
            viewState.showError -> {
                databaseViewBinder.hideLoading()
                // The retry action asks the view model to check the update time again.
                databaseViewBinder.showError(viewState.errorMessage) { databaseViewModel.checkUpdateTime() }
            }
            else -> {
                databaseViewBinder.hideLoading()
                databaseViewBinder.hideError()
                // The update action is handed to the binder together with the up-to-date flag.
                databaseViewBinder.showDbInfo(viewState.isDatabaseUpToDate) { databaseViewModel.onUpdateDatabaseClicked() }
            }
        }
    }

    internal fun onNewSettingsDatabaseViewEffect(settingsDatabaseViewEffect: SettingsDatabaseViewEffect) {
        // Only Synchronize is handled; its tasks go straight to the background executor.
        when (settingsDatabaseViewEffect) {
            is SettingsDatabaseViewEffect.Synchronize -> startBgService(settingsDatabaseViewEffect.tasks)
        }
    }

    /**
     * Both offline view models share this handler, so photos and maps produce the same toast, task
     * dispatch and map creator launch.
     */
    internal fun onNewOfflineDataViewEffect(offlineDataViewEffect: OfflineDataViewEffect) {
        when (offlineDataViewEffect) {
            is OfflineDataViewEffect.Synchronize -> startBgService(offlineDataViewEffect.tasks)
            OfflineDataViewEffect.NoInternetError -> Toast.makeText(
                context,
                R.string.no_internet_connection,
                Toast.LENGTH_LONG
            ).show()

            OfflineDataViewEffect.MapCreator -> {
                // The map area screen is bounded by the module's min and max offline zoom.
                // requireActivity throws if the fragment is detached when the effect arrives.
                MapAreaScreen(
                    SettingsSettings.minOfflineMapsZoom,
                    SettingsSettings.maxOfflineMapsZoom
                ).start(this.requireActivity())
            }
        }
    }

    private fun prepareApplicationVersion(version: String) {
        // Produces text of the form "<application_version string>: <version>".
        viewBinding.applicationVersion.text =
            getString(R.string.application_version) + ": " + version
    }

    /**
     * Each pair puts its ServiceTask with its Int into one shared Bundle in list order, and the
     * executor is called once. For example, two pairs yield one bundle holding both, and an empty
     * list still calls execute with an empty bundle.
     */
    private fun startBgService(tasks: List<Pair<ServiceTask, Int>>) {
        val bundle = Bundle()
        tasks.forEach { bundle.putServiceTask(it.first, it.second) }

        backgroundTaskExecutor.execute(bundle)
    }
}
