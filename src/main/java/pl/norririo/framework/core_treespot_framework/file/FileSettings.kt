package pl.norririo.framework.core_treespot_framework.file

import pl.norririo.library.file_manager_library.FileProvider

/** Where the app keeps each [FileType]. */
interface FileSettings {
    fun getFileProvider(type: FileType): FileProvider
}
