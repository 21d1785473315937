/*
 * Round-trips a CumulativeMapPolicy through a Bundle as JSON under one fixed key, using the shared
 * serializer.
 */
package pl.norririo.treespot.jaworzno.ui.guide.cumulative.extensions

import android.os.Bundle
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy

const val key = "MainMapFeatureEntry"

fun Bundle.putCumulativeMapPolicy(policy: CumulativeMapPolicy) = apply {
    putString(key, Serialization.commonJson.encodeToString(CumulativeMapPolicy.serializer(), policy))
}

fun Bundle.getCumulativeMapPolicy(): CumulativeMapPolicy? {
    // Null when the key is absent; otherwise the stored string is decoded with no guard around
    // failures.
    return getString(key)?.let {
        Serialization.commonJson.decodeFromString(CumulativeMapPolicy.serializer(), it)
    }
}
