/*
 * Adds an id() extension to Random that returns the text form of a new UUID.
 */
package pl.norririo.library.kotlinUtils.id

import java.util.UUID
import kotlin.random.Random

fun Random.id(): String = UUID.randomUUID().toString()
