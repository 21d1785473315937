/*
 * Adds a lambda-based tab selection listener to a TabLayout, ignoring unselect and reselect
 * events.
 */
package pl.norririo.library.view_utils_library.views.tabLayout

import com.google.android.material.tabs.TabLayout

fun TabLayout.addOnSelectedListener(onSelected: (TabLayout.Tab?) -> Unit) =
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) = onSelected(tab)
        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        // Tapping the tab that is already selected never reaches onSelected.
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    })
