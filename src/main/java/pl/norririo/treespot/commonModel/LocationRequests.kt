/*
 * Two shared high-accuracy location requests differing only in interval, 2000 ms versus 5000 ms;
 * both accept updates every 1000 ms.
 */
package pl.norririo.treespot.commonModel

import com.google.android.gms.location.LocationRequest

object LocationRequests {
    val fastLocationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(2000)
        .setFastestInterval(1000)

    val slowLocationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(5000)
        .setFastestInterval(1000)
}
