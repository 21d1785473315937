package pl.norririo.framework.core_database.configuration

// The app's database settings; the guide database needs none beyond its configuration.
abstract class AbstractDatabaseSettings
