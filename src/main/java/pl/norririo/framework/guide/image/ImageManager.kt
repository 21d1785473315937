package pl.norririo.framework.guide.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.guideCommon.category.Category
import java.util.concurrent.ExecutionException

// Guide images as bitmaps, through Glide's caches (offline data fills them); blocking, so off the main thread.
class ImageManager(private val context: Context) {

    // The map marker of category [categoryId]; throws GlideException when it cannot be loaded.
    fun loadCategoryMarker(categoryId: Int): Bitmap = try {
        Glide.with(context).asBitmap().load((Category.markerPhoto(categoryId) as Photo.Url).url).submit().get()
    } catch (e: ExecutionException) {
        throw e.cause as? GlideException ?: e
    }
}
