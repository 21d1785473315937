/*
 * Collects search text from a flow: each emitted string goes to the fragment view model's
 * getResult, and the returned list is pushed into the home_global_search view.
 */
package pl.norririo.treespot.jaworzno.ui.home

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.library.globalSearchUiLibrary.DefaultGlobalSearchView
import pl.norririo.treespot.jaworzno.R

internal class SearchQueryCollector(private val fragment: HomeFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val result = fragment.viewModel.getResult(value)
        // view!! throws if the fragment has no view when a result arrives.
        fragment.view!!.findViewById<DefaultGlobalSearchView>(R.id.home_global_search)
            .submitResults(result)
    }
}
