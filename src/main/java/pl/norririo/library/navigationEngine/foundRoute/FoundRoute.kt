package pl.norririo.library.navigationEngine.foundRoute

import kotlinx.serialization.Serializable

// isCorrect is false when no route joins the points
@Serializable
data class FoundRoute(val isCorrect: Boolean, val trace: Trace)
