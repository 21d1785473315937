/*
 * A card that shows the state of one offline-data module: a loading indicator, an error icon, or a
 * summary with a progress percentage and size in MB. It can expand and collapse by animating its
 * own height. Subclasses supply the child views through the abstract properties, call bind once
 * for the static texts, then call onNewOfflineDataResponse for each new state. That method runs
 * setLoading and setError, and only when neither is active it calls setSynchronized and loadSize,
 * which makes the root clickable again. The expanded flag is shared by the root click handler and
 * the requested panel state, so an animation runs only when they differ.
 */
package pl.norririo.treespot.featureSettings.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.TransitionManager

import kotlin.math.abs
import kotlin.math.min

import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineModuleViewState
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.featureSettings.R
import pl.norririo.treespot.featureSettings.binder.OfflineDataBinder

abstract class OfflineDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : CardView(context, attrs), OfflineDataBinder {

    /**
     * Whether the card is currently expanded. The root click toggles it, and
     * onNewOfflineDataResponse aligns it with the requested state.
     */
    private var expanded: Boolean = false

    protected var onDeleteClick: (() -> Unit)? = null
    protected var onSynchronizeClick: (() -> Unit)? = null
    /**
     * Target height for expanding. After each expansion it is overwritten with the measured height
     * of offlineDataRoot, so later animations use the real content height.
     */
    protected open var cardHeight = dip(175)

    abstract val offlineDataRoot: ViewGroup

    abstract val filesSize: TextView

    abstract val clearFiles: TextView

    abstract val synchronizeFiles: TextView

    abstract val downloadedInfo: TextView

    abstract val loadingProgress: View

    abstract val progressView: SeekBar?

    abstract val offlinePhotoIc: ImageView

    abstract val offlinePhotosText: TextView

    abstract val offlinePhotoInfo: TextView

    abstract val arrowIcon: ImageView

    abstract val errorIcon: ImageView

    /**
     * Accessibility descriptions join a string resource with the title. The click lambdas read
     * onDeleteClick and onSynchronizeClick at click time, so those callbacks may be assigned after
     * bind runs.
     */
    protected fun bind(
        @DrawableRes imageRes: Int,
        title: String,
        infoText: String,
        downloadText: String,
    ) {
        // The seek bar only displays progress; the user cannot drag it.
        progressView?.isEnabled = false
        clearFiles.contentDescription = "${context.getString(R.string.clear_2)} $title"
        clearFiles.onClick {
            onDeleteClick?.invoke()
        }
        progressView?.contentDescription = "${context.getString(R.string.update)} $title"
        synchronizeFiles.contentDescription = "${context.getString(R.string.synchronize)} $title"
        synchronizeFiles.onClick {
            onSynchronizeClick?.invoke()
        }
        offlinePhotoIc.setImageResource(imageRes)
        offlinePhotosText.text = title
        offlinePhotoInfo.text = infoText
        this.downloadedInfo.text = downloadText
    }

    private fun expandPanel() {
        // Grows from the 48dp collapsed height to cardHeight. At the end the height switches to
        // WRAP_CONTENT so the content can grow, and the real height is kept for the next collapse.
        animateFromTo(dip(48), cardHeight) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
            cardHeight = offlineDataRoot.height
        }
    }

    private fun collapsePanel() {
        animateFromTo(cardHeight, dip(48))
    }

    @SuppressLint("SetTextI18n")
    override fun loadSize(
        currentCount: Int,
        totalCount: Int,
        sizeInMB: Float,
        onPanelClick: (Boolean) -> Unit,
    ) {
        // Example: 3 of 12 files cached gives 3 / 12 * 100 = 25.
        val progressPercentage = (currentCount.toFloat() / totalCount * 100).toInt()
        progressView?.progress = progressPercentage
        errorIcon.isGone = true
        loadingProgress.isGone = true
        showViews()

        // Sizes below 0.1 MB get two decimals so they do not show as 0.0. For example, 0.05 shows
        // as "0.05" and 12.34 shows as "12.3". String.format uses the default locale, so the
        // decimal separator follows it.
        val sizeMbFormatted = when {
            sizeInMB == 0f -> "0"
            sizeInMB < 0.1 -> String.format("%.2f", sizeInMB)
            else -> String.format("%.1f", sizeInMB)
        }

        bindFileSize(progressPercentage, sizeMbFormatted)

        // Each click toggles the panel and reports the new expanded state to the caller.
        offlineDataRoot.onClick {
            if (expanded) collapsePanel() else expandPanel()
            expanded = !expanded
            onPanelClick.invoke(expanded)
        }
    }

    @SuppressLint("SetTextI18n")
    protected open fun bindFileSize(progress: Int, formattedSize: String) {
        filesSize.text = "$progress% ($formattedSize MB)"
    }

    private fun animateFromTo(from: Int, to: Int, onEnd: () -> Unit = {}) {
        val heightDiff = abs(from - to)
        val min = min(from, to)
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener { valueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                layoutParams.height = animatedValue
                // Maps the current height linearly onto 90 to 270 degrees. With 48 to 175, the
                // lowest height gives 90, the highest gives 270, and a height halfway between
                // gives 180.
                arrowIcon.rotation = 90 + 180 * ((animatedValue - min).toFloat() / heightDiff)
                requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    onEnd()
                }
            })
        }.apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 300
            start()
        }
    }

    private fun showViews() {
        arrowIcon.isVisible = true
        progressView?.isVisible = true
        filesSize.isVisible = true
        downloadedInfo.isVisible = true
    }

    private fun hideViews() {
        arrowIcon.isGone = true
        progressView?.isGone = true
        filesSize.isGone = true
        downloadedInfo.isGone = true
    }

    protected fun onNewOfflineDataResponse(
        viewState: OfflineModuleViewState,
        panelExpanded: Boolean,
        onPanelClick: (Boolean) -> Unit,
    ) {
        val isLoading = viewState.isLoading
        val hasError = viewState.showError
        // Animates the visibility changes made below. The parent is cast to ViewGroup.
        TransitionManager.beginDelayedTransition(parent as ViewGroup)
        setLoading(isLoading)
        setError(hasError)
        // Size and sync state are bound only when the module is neither loading nor failed.
        if (hasError.not() && isLoading.not()) {
            setSynchronized(viewState.isSynchronized)
            loadSize(
                currentCount = viewState.cachedFiles,
                totalCount = viewState.totalFiles,
                sizeInMB = viewState.sizeMB,
                onPanelClick
            )
        }

        // Animates only when the requested state differs from the current one, so repeated updates
        // with the same state do not replay the animation.
        if (panelExpanded != expanded) {
            if (panelExpanded) expandPanel() else collapsePanel()
            expanded = panelExpanded
        }
    }

    override fun setSynchronized(isOn: Boolean) {
        val text = if (isOn) context.getString(R.string.turn_off_synchronization)
        else context.getString(R.string.synchronize)
        synchronizeFiles.text = text
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            synchronizeFiles.hideView()
            clearFiles.hideView()
            loadingProgress.isVisible = true
            errorIcon.isGone = true
            hideViews()
            // While loading, the root click does nothing, so the panel cannot toggle. loadSize
            // installs the toggle again.
            offlineDataRoot.onClick { Unit }
        } else {
            synchronizeFiles.isVisible = true
            clearFiles.isVisible = true
        }
    }

    /**
     * Passing false changes nothing here; the hidden views come back only through loadSize.
     */
    override fun setError(error: Boolean) {
        if (error) {
            errorIcon.isVisible = true
            loadingProgress.isGone = true
            hideViews()
            offlineDataRoot.onClick { Unit }
        }
    }
}
