/*
 * Single-method port whose implementer is told that navigation has finished.
 */
package pl.norririo.treespot.guideModel.trip.detail.navigation

interface NavigationFragmentStatePort {

    fun navigationFinished()
}
