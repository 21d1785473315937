/*
 * One row of the conditions grid: a drawable resource for the icon and its text.
 */
package pl.norririo.library.android_weather_library.screen

import androidx.annotation.DrawableRes

data class ConditionItem(@DrawableRes val icon: Int, val text: String)
