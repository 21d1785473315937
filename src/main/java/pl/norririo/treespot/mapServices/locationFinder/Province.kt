/*
 * Provinces a search can be limited to; each id is sent as province_id.
 */
package pl.norririo.treespot.mapServices.locationFinder

enum class Province(val id: Int) {
    Zachodniopomorskie(104401),
    Malopolskie(224459),
    Slaskie(224462)
}
