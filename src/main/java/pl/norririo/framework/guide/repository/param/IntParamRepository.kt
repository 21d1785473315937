package pl.norririo.framework.guide.repository.param

import io.reactivex.Single
import pl.norririo.framework.core.id.Id
import pl.norririo.framework.treespot_database.TreespotDatabaseManager

// An integer parameter of an item or a segment, from the guide database's param table; paramId -1: the owner has none
class IntParamRepository(private val ownerId: Id) {

    class IntParam(val paramId: Int, val value: Int)

    fun loadParam(paramId: Int): Single<IntParam> = Single.fromCallable {
        TreespotDatabaseManager.database.rawQuery(
            "SELECT value FROM param WHERE owner_id = ? AND param_id = ?",
            arrayOf(ownerId.rawValue.toString(), paramId.toString())
        ).use { if (it.moveToFirst()) IntParam(paramId, it.getInt(0)) else IntParam(-1, 0) }
    }
}
