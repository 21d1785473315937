/*
 * View helpers for clicks, visibility, fades, padding, dp sizes, the keyboard, text changes and
 * toasts. Visibility calls share one weak map from each view to its running fade animator.
 * evanesceView stores its animator there, and showView and hideView cancel and remove it first, so
 * a fade still running cannot later hide a view that was just shown.
 */
package pl.norririo.library.view_utils_library

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

fun View.onClick(onClick: (View) -> Unit) = setOnClickListener(onClick)

/** One click action for all these views. */
fun Array<View>.compoundClick(onClick: (View) -> Unit) = forEach { it.onClick(onClick) }

private val evanescing = WeakHashMap<View, Animator>()

private fun View.stopEvanescing() {
    // The entry is removed before cancel, so the end callback's own remove finds nothing left.
    evanescing.remove(this)?.cancel()
}

fun View.showView() {
    stopEvanescing()
    visibility = View.VISIBLE
}

fun View.hideView() {
    stopEvanescing()
    visibility = View.GONE
}

fun View.setVisibilityBoolean(isVisible: Boolean) = if (isVisible) showView() else hideView()

/** Fades the view out, then hides it (GONE) with its alpha restored; showView/hideView stop the fade. */
fun View.evanesceView() {
    // If the view is not visible or is already fading, this returns, so repeated calls never stack
    // two animators on one view.
    if (visibility != View.VISIBLE || evanescing.containsKey(this)) return
    // This alpha is restored after hiding, so a later showView brings the view back at this alpha
    // rather than at 0.
    val startAlpha = alpha
    evanescing[this] = ObjectAnimator.ofFloat(this, View.ALPHA, startAlpha, 0f).apply {
        addListener(object : AnimatorListenerAdapter() {
            // Cancel reports onAnimationCancel before onAnimationEnd, so this flag tells a stopped
            // fade apart from a finished one.
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                evanescing.remove(this@evanesceView)
                // After a cancel, visibility is left to the showView or hideView call that caused
                // it.
                if (!cancelled) visibility = View.GONE
                alpha = startAlpha
            }
        })
        start()
    }
}

fun View.setTopPadding(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)

fun View.setBottomPadding(bottom: Int) = setPadding(paddingLeft, paddingTop, paddingRight, bottom)

/**
 * Truncates, so 10 dp at density 2.625 is 26.25 and gives 26 px.
 */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun Fragment.dip(value: Int): Int = requireContext().dip(value)

/**
 * Keeps the fraction, giving 26.25 for the same input.
 */
fun View.dipF(value: Int): Float = value * resources.displayMetrics.density

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

val View.layoutInflater: LayoutInflater get() = context.layoutInflater

fun Context.hideKeyboard(view: View) {
    getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showKeyboard() {
    @Suppress("DEPRECATION")
    getSystemService(InputMethodManager::class.java).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun TextView.onTextChanged(onChanged: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onChanged(s.toString())
    override fun afterTextChanged(s: Editable?) = Unit
})

fun Context.toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Context.toast(@StringRes text: Int) = toast(getString(text))

fun Fragment.toast(text: String) = requireContext().toast(text)

fun Fragment.toast(@StringRes text: Int) = requireContext().toast(text)
