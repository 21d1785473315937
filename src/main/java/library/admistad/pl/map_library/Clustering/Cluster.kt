package library.admistad.pl.map_library.Clustering

import com.google.android.gms.maps.model.LatLng

// Items close together on the screen, shown as one marker at [position].
class Cluster<T : ClusterItem>(val position: LatLng, val items: List<T>)
