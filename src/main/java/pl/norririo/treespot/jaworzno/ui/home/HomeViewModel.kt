/*
 * Backs the home screen with four widget models, each fed by its own repository, plus a search
 * engine and a boolean search-state flag exposed as LiveData. load hands the four widget loads to
 * the block scope under the key "loadHome", changeSearchState flips the flag, and getResult turns
 * a search text into results.
 */
package pl.norririo.treespot.jaworzno.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.componentCategories.widgetPlaces.WidgetPlacesModel
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.jaworzno.ui.home.widgets.widget2.Widget2Model
import pl.norririo.treespot.jaworzno.ui.home.widgets.widget3.Widget3Model
import pl.norririo.treespot.jaworzno.ui.home.widgets.widget4.Widget4Model
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class HomeViewModel(
    placeRepository: PlaceRepository,
    tripRepository: TripRepository,
    articleRepository: ArticleRepository,
    eventRepository: EventRepository,
    private val searchEngine: SearchEngine
) : BaseCoroutineViewModel() {
    /**
     * Set to false by the init block, but postValue delivers on the main thread later, so a read
     * right after construction can still see null.
     */
    private val mutableSearchStateData = MutableLiveData<Boolean>()
    val searchStateData: LiveData<Boolean> = mutableSearchStateData

    private val blockScope = LanguageFunctionBlock(this, FunctionBlockScopeLogger())
    /**
     * Every widget model receives this view model and its repository; load starts them in
     * declaration order.
     */
    val widgetPlacesModel: WidgetPlacesModel = WidgetPlacesModel(this, placeRepository)
    val widget2Model: Widget2Model = Widget2Model(this, tripRepository)
    val widget3Model: Widget3Model = Widget3Model(this, articleRepository)
    val widget4Model: Widget4Model = Widget4Model(this, eventRepository)

    init {
        mutableSearchStateData.postValue(false)
    }

    fun load() {
        blockScope.executeOnce("loadHome") {
            widgetPlacesModel.load()
            widget2Model.load()
            widget3Model.load()
            widget4Model.load()
        }
    }

    fun changeSearchState() {
        // A null value, as before the first posted value arrives, counts as false, so the first
        // toggle posts true.
        val current = searchStateData.value ?: false
        mutableSearchStateData.postValue(!current)
    }

    suspend fun getResult(clause: String): List<SearchResult> {
        // Only a truly empty string skips the engine and yields an empty list; a string of spaces
        // such as " " is not empty and is still queried.
        return if(clause.isEmpty()){
            listOf()
        } else searchEngine.query(clause)
    }
}
