package pl.norririo.treespot.guideCommon.modifier.handler.sql

import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

// Turns the modifiers into the query of a new builder and hands it on.
class SqlItemModifierHandler(
    private val sqlBuilderFactory: () -> ItemSqlBuilder,
    private val onItemsSqlChanged: suspend (RawSql) -> Unit,
) {
    suspend fun handle(modifiers: List<ItemModifier>) =
        onItemsSqlChanged(SqlItemModifierCreator.createSql(sqlBuilderFactory(), modifiers))
}
