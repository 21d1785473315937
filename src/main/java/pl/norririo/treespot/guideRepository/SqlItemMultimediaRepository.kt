package pl.norririo.treespot.guideRepository

import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository

class SqlItemMultimediaRepository : ItemMultimediaRepository {

    override suspend fun getImages() = query(
        "SELECT file, role, description FROM multimedia WHERE type = 'IMAGE' AND (lang IS NULL OR lang = ?) ORDER BY item_id, seq", language,
    ) { toImage() }
}
