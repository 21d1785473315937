package pl.norririo.framework.core_treespot_framework.router

import java.util.PriorityQueue
import kotlin.math.roundToLong
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.navigationEngine.foundRoute.FoundRoute
import pl.norririo.library.navigationEngine.foundRoute.Trace
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.treespot.coretreespotbridge.map.MapPoint
import pl.norririo.treespot.coretreespotbridge.map.MapSegment

// Offline routes on the trail network
class RouteFinderFactory {
    fun create(segments: List<MapSegment>) = SegmentRouteFinder(segments)
}

// The shortest way along the segments, which join where they share a point (to about 0.1 m); every navigation type
// walks the same network. Each point goes to the network's nearest point.
class SegmentRouteFinder(segments: List<MapSegment>) {

    private val nodes = ArrayList<MapPoint>()
    private val edges = ArrayList<MutableList<Pair<Int, Double>>>()

    init {
        val index = HashMap<Pair<Long, Long>, Int>()
        for (segment in segments) {
            var previous = -1
            for (point in segment.points) {
                val key = Pair((point.latitude * 1e6).roundToLong(), (point.longitude * 1e6).roundToLong())
                val node = index.getOrPut(key) { nodes += point; edges.add(mutableListOf()); nodes.size - 1 }
                if (previous >= 0 && previous != node) {
                    val length = nodes[previous].distanceToPoint(point).inMeters
                    edges[previous] += node to length
                    edges[node] += previous to length
                }
                previous = node
            }
        }
    }

    // Through the points in order; isCorrect false (and no trace) when fewer than two or some are not joined
    fun find(navigationType: NavigationType, points: Array<LatLng>): FoundRoute {
        val stops = points.map { point -> nodes.indices.minByOrNull { nodes[it].distanceToPoint(point) } }
        if (stops.size < 2 || stops.any { it == null }) return FoundRoute(false, Trace(emptyList()))
        val path = mutableListOf(stops.first()!!)
        for ((from, to) in stops.zipWithNext()) {
            path += shortestPath(from!!, to!!)?.drop(1) ?: return FoundRoute(false, Trace(emptyList()))
        }
        return FoundRoute(true, Trace(path.map(nodes::get)))
    }

    // Dijkstra; the nodes from [from] to [to], null when not joined
    private fun shortestPath(from: Int, to: Int): List<Int>? {
        val distances = DoubleArray(nodes.size) { Double.MAX_VALUE }
        val previous = IntArray(nodes.size) { -1 }
        val queue = PriorityQueue<Pair<Double, Int>>(compareBy { it.first })
        distances[from] = 0.0
        queue += 0.0 to from
        while (queue.isNotEmpty()) {
            val (distance, node) = queue.poll()!!
            if (node == to) return generateSequence(to) { previous[it].takeIf { it >= 0 } }.toList().reversed()
            if (distance > distances[node]) continue
            for ((next, length) in edges[node]) {
                if (distance + length < distances[next]) {
                    distances[next] = distance + length
                    previous[next] = node
                    queue += distances[next] to next
                }
            }
        }
        return null
    }
}
