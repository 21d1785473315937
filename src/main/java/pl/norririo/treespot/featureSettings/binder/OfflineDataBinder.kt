/*
 * Declares how a view shows offline data progress and size, along with its loading, error and
 * synchronized states.
 */
package pl.norririo.treespot.featureSettings.binder

interface OfflineDataBinder {
    fun loadSize(currentCount: Int, totalCount: Int, sizeInMB: Float, onPanelClick: (synchronized: Boolean) -> Unit)

    fun setLoading(loading: Boolean)

    fun setError(error: Boolean)


    fun setSynchronized(synchronized: Boolean)
}
