package pl.norririo.framework.core_treespot_framework.router.tile

// The side of a square map tile in pixels
enum class TileSize(private val pixels: Int) {
    NORMAL(256);

    fun getIntSize() = pixels
}
