package pl.norririo.treespot.guideCommon.cumulativeMap

import kotlinx.serialization.Serializable

// What the map shows (items to load) and how the camera first frames it; passed in a Bundle as JSON.
@Serializable
data class CumulativeMapPolicy(
    val animatePolicy: CumulativeMapAnimatePolicy,
    val loadPolicies: List<CumulativeMapLoadPolicy>,
) {
    constructor(animatePolicy: CumulativeMapAnimatePolicy, loadPolicy: CumulativeMapLoadPolicy) : this(animatePolicy, listOf(loadPolicy))

    companion object {
        // All places and trips, framed on the route network and the user's location
        fun createDefault(padding: Int) = CumulativeMapPolicy(
            CumulativeMapAnimatePolicy.ToRouteNetwork(padding, includeMyLocation = true),
            listOf(CumulativeMapLoadPolicy.Places(), CumulativeMapLoadPolicy.Trip()),
        )
    }
}
