package pl.norririo.library.file_manager_library

import java.io.File

// A place on the device where one kind of offline files (maps, audio, panoramas) is kept.
interface FileProvider {
    val directory: File
}
