package pl.norririo.library.sqlbuilder.sqlBuilder

// A query with its "?" arguments in order, as SQLiteDatabase.rawQuery takes them.
class RawSql(val sql: String, val args: Array<String>)
