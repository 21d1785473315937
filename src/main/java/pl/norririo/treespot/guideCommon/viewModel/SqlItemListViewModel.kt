package pl.norririo.treespot.guideCommon.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

// A list of items of type T loaded by a query of builder B, narrowed by the current modifiers.
abstract class SqlItemListViewModel<T, B : ItemSqlBuilder> : BaseCoroutineViewModel() {

    abstract val defaultModifiers: List<ItemModifier>

    abstract fun createNewSqlBuilder(): B

    abstract suspend fun loadItems(sql: RawSql)

    abstract suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>)

    private val mutableItemModifierData = MutableLiveData<List<ItemModifier>>()
    val itemModifierData: LiveData<List<ItemModifier>> = mutableItemModifierData

    var currentModifiers: List<ItemModifier> = emptyList()
        private set

    fun loadWithModifiers(modifiers: List<ItemModifier>) {
        currentModifiers = modifiers
        mutableItemModifierData.postValue(modifiers)
        launch { executeLoadWithModifiers(modifiers) }
    }

    fun loadItemsAsync(sql: RawSql) = launch { loadItems(sql) }

    // The current modifiers with the name filter set to the text (none when blank)
    fun onQuery(text: String) = loadWithModifiers(
        currentModifiers.filterNot { it is ItemModifier.Name } + listOfNotNull(text.takeIf(String::isNotBlank)?.let(ItemModifier::Name))
    )
}
