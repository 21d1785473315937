/*
 * Holds shared app constants, here a placeholder photo made from the no_photo drawable.
 */
package pl.norririo.treespot.commonModel.configuration

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.commonModel.R

object AppConstants {

    /**
     * Common photo placeholder resource.
     * */
    val noPhoto: Photo.Resource = Photo.Resource(R.drawable.no_photo)
}
