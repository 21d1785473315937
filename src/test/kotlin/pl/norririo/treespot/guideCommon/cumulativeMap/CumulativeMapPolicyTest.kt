/*
 * Round-trips a CumulativeMapPolicy through Serialization.commonJson and compares the result by
 * equality. The policy holds one animate policy and two load policies, which together carry
 * several kinds of ItemModifier.
 */
package pl.norririo.treespot.guideCommon.cumulativeMap

import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.kilometers
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

class CumulativeMapPolicyTest {

    // The map is opened with its policy as JSON in a Bundle: the modifiers must come back whole
    @Test
    fun policyWithModifiersSurvivesJson() {
        // Covers a distance range, a duration range with named bounds, an object modifier, a
        // related-items modifier with an ItemId, and two sorts. One of the sorts holds a location
        // with altitude 250.
        val modifiers = listOf(
            ItemModifier.Distance(1.5.kilometers, 12.0.kilometers),
            ItemModifier.Duration(pickedFrom = 30.minutes, pickedTo = 90.minutes),
            ItemModifier.Favourites,
            ItemModifier.Related.TripsRelatedToPlace(ItemId(3)),
            ItemModifier.Sort.Weight(false),
            ItemModifier.Sort.UserLocation(LatLngAlt.create(50.2, 19.27, 250.0)),
        )
        // The animate policy and both load policies must survive too, not just the modifiers
        // inside them.
        val policy = CumulativeMapPolicy(
            CumulativeMapAnimatePolicy.ToPois(20, 15.0, false),
            listOf(CumulativeMapLoadPolicy.Trip(modifiers), CumulativeMapLoadPolicy.Events(ItemModifier.Id(ItemId(20)))),
        )
        val json = Serialization.commonJson.encodeToString(CumulativeMapPolicy.serializer(), policy)
        // Decoding with the same serializer and comparing by equality fails if any field is
        // dropped or changed on the way through JSON.
        assertEquals(policy, Serialization.commonJson.decodeFromString(CumulativeMapPolicy.serializer(), json))
    }
}
