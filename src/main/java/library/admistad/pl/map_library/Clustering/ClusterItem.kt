package library.admistad.pl.map_library.Clustering

// A point that PoiCreator puts on the map, alone or in a cluster.
interface ClusterItem {
    val latitude: Double
    val longitude: Double
    val title: String?
    val snippet: String?
}
