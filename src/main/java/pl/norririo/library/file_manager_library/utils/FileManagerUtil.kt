package pl.norririo.library.file_manager_library.utils

import java.io.File

object FileManagerUtil {

    // Path of [name] inside [dir] as the asset manager takes it: "dir/name", or "name" at the root.
    fun getFileName(name: String, dir: File?): String =
        if (dir == null || dir.path.isEmpty()) name else "${dir.path}/$name"
}
