package pl.norririo.framework.core_treespot_framework.file

import java.io.File
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.file_manager_library.FileProvider

/** Each [FileType] in its own directory of the app's private files, e.g. files/map for the offline map tiles. */
object TreespotFileSettings : FileSettings {

    override fun getFileProvider(type: FileType): FileProvider = object : FileProvider {
        override val directory: File =
            File(TreespotApplication.application.filesDir, type.name.lowercase()).apply { mkdirs() }
    }
}
