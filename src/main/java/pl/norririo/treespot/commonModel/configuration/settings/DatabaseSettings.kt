/*
 * Keeps every default of AbstractDatabaseSettings, with no overrides.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings

object DatabaseSettings : AbstractDatabaseSettings()
