/*
 * Shared Json setup that skips keys the target class does not declare.
 */
package pl.norririo.library.kotlinUtils.serialization

import kotlinx.serialization.json.Json

object Serialization {
    val commonJson = Json { ignoreUnknownKeys = true }
}
