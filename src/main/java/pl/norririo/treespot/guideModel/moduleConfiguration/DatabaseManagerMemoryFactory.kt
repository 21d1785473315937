/*
 * Supplies whatever TreespotDatabaseManager.memory returns at call time instead of constructing a
 * DatabaseManagerMemory, so the scope is never consulted and Koin definitions of that type are
 * bypassed.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.framework.core_database.databaseManager.DatabaseManagerMemory
import pl.norririo.framework.treespot_database.TreespotDatabaseManager

internal object DatabaseManagerMemoryFactory : Function2<Scope, ParametersHolder, DatabaseManagerMemory> {
    override fun invoke(scope: Scope, params: ParametersHolder): DatabaseManagerMemory {
        return TreespotDatabaseManager.memory
    }
}
