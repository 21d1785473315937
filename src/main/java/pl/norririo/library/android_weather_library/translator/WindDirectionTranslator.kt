/*
 * Converts a wind bearing in degrees into a localized compass-point name from string resources, in
 * abbreviated or full form chosen by DescriptionType. The circle is split into eight 45-degree
 * sectors centred on the compass points. The matching branch picks the short or long resource ID,
 * and a single getString call resolves it at the end.
 */
package pl.norririo.library.android_weather_library.translator

import android.content.Context
import pl.norririo.library.android_weather_library.R

class WindDirectionTranslator(private val context: Context) {
    fun getWindDirection(angle: Double, descriptionType: DescriptionType): String {
        // Only NaN keeps this value: negative angles fall into north through angle < 22.5, and
        // values of 360 or more fall into north through angle >= 337.5.
        var text = R.string.unknown

        // North wraps around zero and so needs an OR, so 350 and 10 both land here.
        if (angle >= 337.5 || angle < 22.5) {
            text = when (descriptionType) {
                DescriptionType.SHORT -> R.string.north_short
                DescriptionType.LONG -> R.string.north
            }
        } else if (angle >= 22.5 && angle < 67.5) {
            text = when (descriptionType) {
                DescriptionType.SHORT -> R.string.north_east_short
                DescriptionType.LONG -> R.string.north_east
            }
        } else if (angle >= 67.5 && angle < 112.5) {
            text = when (descriptionType) {
                DescriptionType.SHORT -> R.string.east_short
                DescriptionType.LONG -> R.string.east
            }
        } else if (angle >= 112.5 && angle < 157.5) {
            text = when (descriptionType) {
                DescriptionType.SHORT -> R.string.south_east_short
                DescriptionType.LONG -> R.string.south_east
            }
        } else if (angle >= 157.5 && angle < 202.5) {
            text = when (descriptionType) {
                DescriptionType.SHORT -> R.string.south_short
                DescriptionType.LONG -> R.string.south
            }
        } else if (angle >= 202.5 && angle < 247.5) {
            text = when (descriptionType) {
                DescriptionType.SHORT -> R.string.south_west_short
                DescriptionType.LONG -> R.string.south_west
            }
        } else if (angle >= 247.5 && angle < 292.5) {
            text = when (descriptionType) {
                DescriptionType.SHORT -> R.string.west_short
                DescriptionType.LONG -> R.string.west
            }
        } else if (angle >= 292.5 && angle < 337.5) {
            text = when (descriptionType) {
                DescriptionType.SHORT -> R.string.north_west_short
                DescriptionType.LONG -> R.string.north_west
            }
        }

        return context.getString(text)
    }
}
