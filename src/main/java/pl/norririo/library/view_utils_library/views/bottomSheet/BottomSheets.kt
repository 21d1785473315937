/*
 * Shortcuts that move a bottom sheet between its collapsed and hidden states.
 */
package pl.norririo.library.view_utils_library.views.bottomSheet

import com.google.android.material.bottomsheet.BottomSheetBehavior

fun BottomSheetBehavior<*>.collapseSheet() {
    state = BottomSheetBehavior.STATE_COLLAPSED
}

fun BottomSheetBehavior<*>.hideSheet() {
    // The sheet is made hideable first, because the behaviour refuses STATE_HIDDEN on a sheet that
    // is not hideable.
    isHideable = true
    state = BottomSheetBehavior.STATE_HIDDEN
}

fun BottomSheetBehavior<*>.toCollapsedIfHidden() {
    if (state == BottomSheetBehavior.STATE_HIDDEN) collapseSheet()
}
