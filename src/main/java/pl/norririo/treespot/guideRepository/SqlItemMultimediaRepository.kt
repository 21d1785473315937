/*
 * Lists multimedia rows that have no language or match the current one: every image in item and
 * sequence order, or the distinct file names of one multimedia type.
 */
package pl.norririo.treespot.guideRepository

import pl.norririo.framework.core_database.types.MultimediaType

import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository

class SqlItemMultimediaRepository : ItemMultimediaRepository {

    override suspend fun getImages() = query(
        "SELECT file, role, description FROM multimedia WHERE type = 'IMAGE' AND (lang IS NULL OR lang = ?) ORDER BY item_id, seq", language,
    ) { toImage() }

    override suspend fun getFiles(type: MultimediaType) = query(
        "SELECT DISTINCT file FROM multimedia WHERE type = ? AND (lang IS NULL OR lang = ?)", type.name, language,
    ) { string("file")!! }
}
