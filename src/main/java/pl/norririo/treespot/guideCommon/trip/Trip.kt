package pl.norririo.treespot.guideCommon.trip

import kotlin.time.Duration
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.guideCommon.item.BasePositionableItem
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.TripDifficulty

// position: the trip's start
data class Trip(
    override val id: ItemId,
    override val name: String,
    override val categoryId: Int,
    override val photoFile: String?,
    override val position: LatLngAlt,
    val distance: Distance,
    val duration: Duration,
    val difficulty: TripDifficulty,
) : BasePositionableItem()
