/*
 * Shows the offline-maps settings card by giving the shared OfflineDataView base class its views
 * from an inflated SettingsOfflineMapDataBinding. bindViewModel links an OfflineMapViewModel to
 * that base. View states go to onNewOfflineDataResponse, bind sets the icon and texts, and the
 * delete and synchronize taps call back into the view model. Unlike the panorama card, it has no
 * SeekBar and sets its own synchronize label and size text.
 */
package pl.norririo.treespot.featureSettings.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.file_manager_library.FileProvider
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.treespot.featureSettings.R
import pl.norririo.treespot.featureSettings.databinding.SettingsOfflineMapDataBinding
import pl.norririo.treespot.featureSettings.viewModels.OfflineMapViewModel

class OfflineMapDataView(
    context: Context,
    attrs: AttributeSet?
) : OfflineDataView(context, attrs) {
    /**
     * The binding is inflated with attachToParent set to true, so the layout is added to this view
     * during construction, and every override below reads from it.
     */
    private val viewBinding = SettingsOfflineMapDataBinding.inflate(context.layoutInflater, this, true)
    override val clearFiles: TextView get() = viewBinding.clearFiles
    override val synchronizeFiles: TextView get() = viewBinding.synchronizeFiles
    override val offlinePhotoIc: ImageView get() = viewBinding.offlinePhotoIc
    override val offlinePhotosText: TextView get() = viewBinding.offlinePhotosText
    override val offlinePhotoInfo: TextView get() = viewBinding.offlinePhotoInfo
    override val downloadedInfo: TextView get() = viewBinding.downloadedInfo
    override val offlineDataRoot: ViewGroup get() = viewBinding.offlineDataRoot
    override val errorIcon: ImageView get() = viewBinding.errorIcon
    override val loadingProgress: View get() = viewBinding.loadingProgress
    override val filesSize: TextView get() = viewBinding.filesSize
    override val arrowIcon: ImageView get() = viewBinding.arrowIcon
    /**
     * The map layout has no seek bar, so the base class gets null here.
     */
    override val progressView: SeekBar? get() = null
    override var cardHeight: Int = dip(160)

    fun bindViewModel(
        viewModel: OfflineMapViewModel,
        lifecycleOwner: LifecycleOwner,
        fileProvider: FileProvider
    ) {
        viewModel.viewStateData.observeSkipNull(lifecycleOwner) { viewState ->
            onNewOfflineDataResponse(viewState, viewModel.isPanelExpanded) {
                // The expanded state is written back to the view model, which keeps the flag and
                // passes it in again with the next view state.
                viewModel.isPanelExpanded = it
            }
        }
        bind(
            R.drawable.ic_map,
            context.getString(R.string.offline_maps),
            context.getString(R.string.msg_offline_map_info),
            context.getString(R.string.downloaded_maps)
        )
        // The lambda keeps the file provider and hands it to the view model when delete is tapped.
        onDeleteClick = { viewModel.onDeleteMapsClicked(fileProvider) }
        onSynchronizeClick = { viewModel.onMapCreatorClicked() }
    }

    override fun setSynchronized(isSynchronized: Boolean) {
        // The flag is not read, so the button always shows the map-creator label.
        synchronizeFiles.text = TreespotApplication.getString(R.string.run_map_creator)
    }

    override fun bindFileSize(progress: Int, formattedSize: String) {
        // The progress value is not used. For example, a formattedSize of "12.5" is shown as "12.5
        // MB".
        filesSize.text = "$formattedSize MB"
    }
}
