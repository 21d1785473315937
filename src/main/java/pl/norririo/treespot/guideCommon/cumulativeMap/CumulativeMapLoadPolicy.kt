/*
 * Serializable so that it travels inside CumulativeMapPolicy's JSON. Each subclass names one kind
 * of item, and its modifier list defaults to empty.
 */
package pl.norririo.treespot.guideCommon.cumulativeMap

import kotlinx.serialization.Serializable
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

// Items the map loads: those the modifiers select (all without modifiers).
@Serializable
sealed class CumulativeMapLoadPolicy {
    abstract val modifiers: List<ItemModifier>

    // Trips, drawn as their segments
    @Serializable
    data class Trip(override val modifiers: List<ItemModifier> = emptyList()) : CumulativeMapLoadPolicy() {
        // Wraps the single modifier in a one-element list.
        constructor(modifier: ItemModifier) : this(listOf(modifier))
    }

    @Serializable
    data class Places(override val modifiers: List<ItemModifier> = emptyList()) : CumulativeMapLoadPolicy() {
        constructor(modifier: ItemModifier) : this(listOf(modifier))
    }

    @Serializable
    data class Events(override val modifiers: List<ItemModifier> = emptyList()) : CumulativeMapLoadPolicy() {
        constructor(modifier: ItemModifier) : this(listOf(modifier))
    }
}
