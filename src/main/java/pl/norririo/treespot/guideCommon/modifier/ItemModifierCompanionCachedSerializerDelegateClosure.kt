/*
 * Builds one kotlinx.serialization serializer that can encode and decode every modifier in the
 * sealed ItemModifier hierarchy. Its single invoke call gives SealedClassSerializer the base
 * class, an array of 35 subclasses and an array of 35 serializers, and the constructor matches the
 * two arrays by position. Most subclasses provide their own serializer() result. The two object
 * modifiers, Favourites and WithPosition, are wrapped in ObjectSerializer instead, which takes a
 * serial name, the single instance that decoding always returns, and no annotations. The
 * file-level suppression and opt-in are what let this code reach the library's internal
 * ObjectSerializer and internal serialization API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package pl.norririo.treespot.guideCommon.modifier

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * This is a plain function object with no fields. Callers get the serializer by invoking it, and
 * nothing is kept between calls, so each invocation builds and returns a new serializer instance.
 */
internal object ItemModifierCompanionCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * The result is cast, unchecked, to KSerializer<Any>. It only encodes values whose runtime
     * class appears in the subclass array below. Any other value has no registered serializer, and
     * SealedClassSerializer rejects it with a serialization error.
     */
    override fun invoke(): KSerializer<Any> {
        // The first argument is the base type's serial name and the second is its class. The two
        // arrays after them must keep the same length and order, because class i is paired with
        // serializer i. For example, index 10 pairs Favourites with its ObjectSerializer, and
        // index 33 pairs WithPosition with its own. Decoding picks the subclass by the serial name
        // each listed serializer reports. Adding a modifier therefore means adding it to both
        // arrays at the same position, and two entries that report the same name would clash. The
        // last empty array holds the base type's annotations, and here there are none.
        return SealedClassSerializer(
            "pl.norririo.treespot.guideCommon.modifier.ItemModifier",
            pl.norririo.treespot.guideCommon.modifier.ItemModifier::class,
            arrayOf(
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.BooleanParam::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Category::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.CategoryIds::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Difficulty::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Distance::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Duration::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.EnumParam::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.EnumParamValues::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.ExcludeCategoryIds::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.ExcludeEmptyParam::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Favourites::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.FloatRangeParam::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Id::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Ids::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.IntRangeParam::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Limit::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Name::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Rating::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Recommended::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Related.PlacesRelatedToEvent::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Related.TripsRelatedToPlace::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Category::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.CreateDate::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Duration::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Length::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.ModifyDate::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Name::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Rating::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Recommended::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.StartDate::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.UserLocation::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Weight::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.WithMultimedia::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.WithPosition::class,
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.WithPublicCategory::class
            ),
            arrayOf(
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.BooleanParam.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Category.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.CategoryIds.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Difficulty.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Distance.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Duration.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.EnumParam.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.EnumParamValues.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.ExcludeCategoryIds.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.ExcludeEmptyParam.serializer(),
                ObjectSerializer(
                    "pl.norririo.treespot.guideCommon.modifier.ItemModifier.Favourites",
                    pl.norririo.treespot.guideCommon.modifier.ItemModifier.Favourites,
                    emptyArray()
                ),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.FloatRangeParam.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Id.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Ids.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.IntRangeParam.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Limit.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Name.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Rating.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Recommended.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Related.PlacesRelatedToEvent.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Related.TripsRelatedToPlace.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Category.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.CreateDate.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Duration.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Length.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.ModifyDate.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Name.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Rating.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Recommended.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.StartDate.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.UserLocation.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort.Weight.serializer(),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.WithMultimedia.serializer(),
                ObjectSerializer(
                    "pl.norririo.treespot.guideCommon.modifier.ItemModifier.WithPosition",
                    pl.norririo.treespot.guideCommon.modifier.ItemModifier.WithPosition,
                    emptyArray()
                ),
                pl.norririo.treespot.guideCommon.modifier.ItemModifier.WithPublicCategory.serializer()
            ),
            emptyArray()
        ) as KSerializer<Any>
    }
}
