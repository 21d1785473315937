/*
 * Models filters and sorts as a sealed hierarchy, so handlers can match on them with when. Most
 * subclasses are serializable, and Distance goes through a custom serializer that stores metres.
 */
package pl.norririo.treespot.guideCommon.modifier

import java.util.Date
import kotlin.time.Duration as TimeDuration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance as UnitDistance
import pl.norririo.library.units.distance.DistanceUnit
import pl.norririo.treespot.guideCommon.category.Category as GuideCategory
import pl.norririo.treespot.guideCommon.item.ItemId

// What narrows or orders a list of items: applied in SQL (SqlItemModifierCreator) or in memory
// (ListPositionableItemModifierHandler: Name, Sort.Name, Sort.UserLocation).
@Serializable
sealed class ItemModifier {

    /**
     * Filters on the given child categories, carried as whole objects.
     */
    @Serializable
    data class Category(val categories: List<GuideCategory.Child>) : ItemModifier()

    /**
     * Category ids given as raw ints rather than Category objects.
     */
    @Serializable
    data class CategoryIds(val ids: List<Int>) : ItemModifier()

    /**
     * Category ids whose items are left out.
     */
    @Serializable
    data class ExcludeCategoryIds(val ids: List<Int>) : ItemModifier()

    /**
     * Each sort carries its direction except UserLocation, which orders nearest first. Only Name
     * and UserLocation have comparators in the list handler, and StartDate has one in the event
     * handler.
     */
    @Serializable
    sealed class Sort : ItemModifier() {
        @Serializable
        data class Category(val ascending: Boolean) : Sort()

        @Serializable
        data class CreateDate(val ascending: Boolean) : Sort()

        @Serializable
        data class Duration(val ascending: Boolean) : Sort()

        @Serializable
        data class Length(val ascending: Boolean) : Sort()

        @Serializable
        data class ModifyDate(val ascending: Boolean) : Sort()

        @Serializable
        data class Name(val ascending: Boolean) : Sort()

        @Serializable
        data class Rating(val ascending: Boolean) : Sort()

        @Serializable
        data class Recommended(val ascending: Boolean) : Sort()

        @Serializable
        data class StartDate(val ascending: Boolean) : Sort()

        @Serializable
        data class Weight(val ascending: Boolean) : Sort()

        // The nearest to the position first
        @Serializable
        data class UserLocation(val position: LatLngAlt) : Sort()
    }

    // Events taking place at some time between the dates
    data class DateFromTo(val dateFrom: Date, val dateTo: Date) : ItemModifier()

    /**
     * Events starting within a range, or from a date onward with no upper bound.
     */
    sealed class StartDate : ItemModifier() {
        data class FromTo(val dateFrom: Date, val dateTo: Date) : StartDate()

        data class From(val dateFrom: Date) : StartDate()
    }

    /**
     * Has no parameters, so a single object serves every use.
     */
    @Serializable
    object Favourites : ItemModifier()

    // Trips taking between the two durations
    @Serializable
    data class Duration(val pickedFrom: TimeDuration, val pickedTo: TimeDuration) : ItemModifier()

    /**
     * Both bounds serialize as metres through DistanceSerializer, so a bound given in another unit
     * reads back in metres.
     */
    @Serializable
    data class Distance(
        @Serializable(with = DistanceSerializer::class) val from: UnitDistance,
        @Serializable(with = DistanceSerializer::class) val to: UnitDistance,
    ) : ItemModifier()

    // Items whose name contains the text
    @Serializable
    data class Name(val name: String) : ItemModifier()

    /**
     * Items linked to another item by its id: places related to an event, or trips related to a
     * place.
     */
    @Serializable
    sealed class Related : ItemModifier() {
        @Serializable
        data class PlacesRelatedToEvent(val eventId: ItemId) : Related()

        @Serializable
        data class TripsRelatedToPlace(val placeId: ItemId) : Related()
    }

    /**
     * Caps how many items are returned.
     */
    @Serializable
    data class Limit(val limit: Int) : ItemModifier()

    /**
     * One difficulty level; TripDifficulty maps it to its integer value.
     */
    @Serializable
    data class Difficulty(val difficulty: TripDifficulty) : ItemModifier()

    @Serializable
    data class Id(val itemId: ItemId) : ItemModifier()

    @Serializable
    data class Ids(val itemIds: List<ItemId>) : ItemModifier()

    @Serializable
    data class WithMultimedia(val multimediaType: List<MultimediaType>) : ItemModifier()

    /**
     * Params are addressed by numeric id; this one matches a single enum value.
     */
    @Serializable
    data class EnumParam(val id: Int, val value: String) : ItemModifier()

    @Serializable
    data class EnumParamValues(val id: Int, val values: List<String>) : ItemModifier()

    /**
     * Excludes items whose param with this id is empty.
     */
    @Serializable
    data class ExcludeEmptyParam(val id: Int) : ItemModifier()

    @Serializable
    data class BooleanParam(val id: Int, val value: Boolean) : ItemModifier()

    /**
     * A numeric range for a float param, from startValue to endValue.
     */
    @Serializable
    data class FloatRangeParam(val id: Int, val startValue: Double, val endValue: Double) : ItemModifier()

    @Serializable
    data class IntRangeParam(val id: Int, val startValue: Int, val endValue: Int) : ItemModifier()

    /**
     * Keeps only items that have a position.
     */
    @Serializable
    object WithPosition : ItemModifier()

    @Serializable
    data class WithPublicCategory(val inclusive: Boolean) : ItemModifier()

    @Serializable
    data class Recommended(val inclusive: Boolean) : ItemModifier()

    // The guide database keeps no ratings: applied nowhere
    @Serializable
    data class Rating(val rating: Float) : ItemModifier()

    companion object {
        // Nearest first when the location is known
        fun create(location: LocationState): ItemModifier? = (location as? LocationState.Success)?.location?.let {
            // Copies the fix's latitude, longitude and altitude into a new LatLngAlt; any state
            // other than Success gives null.
            Sort.UserLocation(LatLngAlt.create(it.latitude, it.longitude, it.altitude))
        }
    }
}

// A distance as a number of metres
private object DistanceSerializer : KSerializer<UnitDistance> {
    /**
     * Declared as one double, so the JSON holds a bare number such as 1500.0.
     */
    override val descriptor = PrimitiveSerialDescriptor("DistanceMeters", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: UnitDistance) = encoder.encodeDouble(value.inMeters)

    /**
     * Always rebuilds the distance in metres: 1.5 km serializes to 1500.0 and comes back as 1500
     * m.
     */
    override fun deserialize(decoder: Decoder) = UnitDistance(decoder.decodeDouble(), DistanceUnit.METER)
}
