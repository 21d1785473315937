package pl.norririo.framework.core.destination

import android.os.Bundle
import android.os.Parcelable

/** A navigation destination: its id in the navigation graph and its arguments. */
class TreespotDestination(val id: Int, val bundle: Bundle?)

/** Travels in an Intent and tells the opened screen where to navigate, in order. */
interface DestinationCreator : Parcelable {
    fun navigate(): List<TreespotDestination>
}

private const val DESTINATION_CREATOR_KEY = "destination_creator"
private const val NAVIGATION_DESTINATION_KEY = "navigation_destination"

var Bundle.destinationCreator: DestinationCreator?
    get() = getParcelable(DESTINATION_CREATOR_KEY)
    set(value) = putParcelable(DESTINATION_CREATOR_KEY, value)

fun Bundle.putNavigationDestination(destinationId: Int): Bundle = apply {
    putInt(NAVIGATION_DESTINATION_KEY, destinationId)
}

fun Bundle.getNavigationDestination(): Int? =
    if (containsKey(NAVIGATION_DESTINATION_KEY)) getInt(NAVIGATION_DESTINATION_KEY) else null
