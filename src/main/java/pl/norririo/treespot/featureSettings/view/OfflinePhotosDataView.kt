/*
 * Shows the offline photos section of the settings screen using the shared offline-data layout and
 * the OfflineDataView base. It inflates that layout into itself and exposes the child views
 * through the overridden properties. bindViewModel connects an OfflinePhotosViewModel: each new
 * state goes to the base renderer, and the icon, texts and click actions come from this class.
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

import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.treespot.featureSettings.R
import pl.norririo.treespot.featureSettings.databinding.SettingsOfflineDataBinding
import pl.norririo.treespot.featureSettings.viewModels.OfflinePhotosViewModel

class OfflinePhotosDataView(context: Context, attrs: AttributeSet?) : OfflineDataView(context, attrs) {

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this view
     * during construction, and every override below reads from this binding.
     */
    private val viewBinding: SettingsOfflineDataBinding =
        SettingsOfflineDataBinding.inflate(context.layoutInflater, this, true)

    /**
     * These overrides are getters rather than stored fields, so each access returns the binding's
     * view, and progressView keeps the nullable type of the binding field.
     */
    override val progressView: SeekBar?
        get() = viewBinding.progressView

    override val clearFiles: TextView
        get() = viewBinding.clearFiles

    override val synchronizeFiles: TextView
        get() = viewBinding.synchronizeFiles

    override val offlinePhotoIc: ImageView
        get() = viewBinding.offlinePhotoIc

    override val offlinePhotosText: TextView
        get() = viewBinding.offlinePhotosText

    override val offlinePhotoInfo: TextView
        get() = viewBinding.offlinePhotoInfo

    override val downloadedInfo: TextView
        get() = viewBinding.downloadedInfo

    override val offlineDataRoot: ViewGroup
        get() = viewBinding.offlineDataRoot

    override val errorIcon: ImageView
        get() = viewBinding.errorIcon

    override val loadingProgress: View
        get() = viewBinding.loadingProgress

    override val filesSize: TextView
        get() = viewBinding.filesSize

    override val arrowIcon: ImageView
        get() = viewBinding.arrowIcon

    fun bindViewModel(offlinePhotosViewModel: OfflinePhotosViewModel, lifecycleOwner: LifecycleOwner) {
        with(viewBinding) {
            // Null states are skipped. Each non-null state reaches the base renderer together with
            // the view model's current isPanelExpanded and a callback that writes changes back, so
            // the expanded flag is kept in the view model instead of this view.
            offlinePhotosViewModel.viewStateData.observeSkipNull(lifecycleOwner) { state ->
                onNewOfflineDataResponse(
                    state,
                    offlinePhotosViewModel.isPanelExpanded,
                    { isExpanded ->
                        offlinePhotosViewModel.isPanelExpanded = isExpanded
                    }
                )
            }
            // Passes the photo icon and three strings, resolved with this view's context, to the
            // base panel.
            bind(
                R.drawable.ic_image,
                context.getString(R.string.photographs),
                context.getString(R.string.msg_offline_photo_info),
                context.getString(R.string.downloaded_photos)
            )
            // Delete hands this view's context to the view model, while synchronize takes no
            // argument.
            onDeleteClick = {
                offlinePhotosViewModel.onDeletePhotosClicked(context)
            }
            onSynchronizeClick = {
                offlinePhotosViewModel.onSynchronizePhotosClicked()
            }
        }
    }
}
