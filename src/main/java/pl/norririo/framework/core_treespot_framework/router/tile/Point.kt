package pl.norririo.framework.core_treespot_framework.router.tile

// A point in a tile's pixels, from its top-left corner
data class Point(val x: Double, val y: Double)
