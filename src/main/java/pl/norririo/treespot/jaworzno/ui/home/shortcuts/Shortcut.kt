/*
 * One home shortcut: a label string resource, an icon and a click action.
 */
package pl.norririo.treespot.jaworzno.ui.home.shortcuts

import pl.norririo.library.photo_utils_library.Photo

class Shortcut(val nameRes: Int, val icon: Photo, val onClick: () -> Unit)
