/*
 * Turns every database-update signal into a model reload and ignores the emitted Boolean.
 */
package pl.norririo.treespot.jaworzno.ui.home.widgets.widget2

import kotlinx.coroutines.flow.FlowCollector

internal class DatabaseUpdateCollector(
    private val widget2Model: Widget2Model
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        widget2Model.load()
    }
}
