/*
 * Copies files from app assets (plain or packed in zip archives), raw resources or URLs into the
 * app's cache directory and returns the resulting File objects. The sealed base class holds the
 * shared helpers: parsing names and extensions, seeking a zip entry, and saveToFile, which streams
 * bytes into cacheDir. Each subclass opens a stream from its source, derives a name and extension,
 * and hands the stream to saveToFile. Most failures come back as null, false or a shorter list
 * rather than as exceptions.
 */
package pl.norririo.library.file_manager_library

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream
import pl.norririo.library.file_manager_library.utils.FileManagerUtil
import pl.norririo.library.file_manager_library.utils.HttpRequest

sealed class FileLoader {

    // Advances the zip stream to the first entry whose name contains [name].
    internal fun prepareZipStream(zipStream: ZipInputStream, name: String): InputStream {
        // Returns the same stream, now positioned at the matched entry, so reads yield only that
        // entry's bytes. Matching is by substring, so "a.txt" also matches "data.txt". Reaching
        // the end of the archive throws FileNotFoundException.
        var entryName = zipStream.nextEntry?.name ?: throw FileNotFoundException(name)
        while (!entryName.contains(name)) {
            zipStream.nextEntry?.let { nextEntry -> entryName = nextEntry.name } ?: throw FileNotFoundException(name)
        }
        return zipStream
    }

    internal fun isZip(folder: String?) : Boolean {
        return folder?.contains(".zip") ?: false
    }

    internal fun prepareExtension(fileName: String) : String? {
        return if (fileName.isNotEmpty()) {
            // "archive.tar.gz" gives "gz", while a name with no dot, such as "readme", comes back
            // whole as "readme".
            fileName.split(".").lastOrNull()
        } else {
            null
        }
    }

    internal fun prepareName(fileName: String): String {
        // Takes the last path segment up to its first dot, so "dir/photo.large.jpg" gives "photo".
        // "dir/.hidden" yields an empty part, so the current time in milliseconds is used instead.
        return fileName.split("/").lastOrNull()?.split(".")?.firstOrNull()?.ifEmpty { null }
            ?: System.currentTimeMillis().toString()
    }

    internal fun saveToFile(
        context: Context,
        inputStream: InputStream,
        fileName: String,
        extension: String?,
        closeStream: Boolean = true
    ): File? {
        // Only the first character is dropped, so ".png" becomes "png".
        val ext = if (extension?.contains('.') == true) extension.substring(1) else extension
        // A null ext leaves the bare name. An existing cache file with the same name is
        // overwritten.
        val file = File(context.cacheDir, listOfNotNull(fileName, ext).joinToString("."))
        try {
            FileOutputStream(file).use { fileOutputStream ->
                val byteArray = ByteArray(1024)
                var count = inputStream.read(byteArray)
                // read returns -1 at end of stream, and the loop also stops on 0.
                while (count > 0) {
                    fileOutputStream.write(byteArray, 0, count)
                    count = inputStream.read(byteArray)
                }
            }
        } catch (ioe: IOException) {
            // A partly written file can remain in the cache; the finally block still runs.
            return null
        } finally {
            // Zip callers pass false so the archive stream stays open for the next entry.
            if (closeStream) {
                inputStream.close()
            }
        }
        return file
    }

    class AssetsLoader(
        private val context: Context,
        private val directory: File? = null,
        private val isZip: Boolean = false
    ) : FileLoader() {

        fun load(name: String): File? {

            try {
                // In zip mode the directory path names the archive, and ".zip" is appended when it
                // is missing.
                val inputStream = if (isZip) {
                    val path =
                        if (isZip(directory?.path)) directory?.path else "${directory?.path}.zip"
                    val zipFile = ZipInputStream(context.assets.open(path ?: ""))
                    // The zip stream is closed here only on failure; on success saveToFile closes
                    // it.
                    try { prepareZipStream(zipFile, name) } catch (e: IOException) { zipFile.close(); throw e }
                } else {
                    context.assets.open(FileManagerUtil.getFileName(name, directory))
                }
                return saveToFile(context, inputStream, prepareName(name), prepareExtension(name))
            } catch (e: IOException) {

            }
            return null
        }

        /**
         * Zip handling is chosen by ".zip" in the directory path, not by the isZip constructor
         * flag that load uses.
         */
        fun loadAll(loadSubfolders: Boolean) : List<File> {
            return if (isZip(directory?.path)) loadFromZip() else loadFromFolder(
                context.assets,
                directory?.path ?: "",
                loadSubfolders
            )
        }

        fun loadFromZip(): List<File> {
            val folder = directory?.path ?: ""
            // A null or empty directory yields an empty list without touching assets.
            return if (folder.isEmpty()) listOf() else loadFromZip(if(!isZip(folder)) "${folder}.zip" else folder)
        }

        private fun loadFromZip(folder: String): List<File> {
            val list: MutableList<File> = mutableListOf()
            var zipFile: ZipInputStream? = null
            try {
                zipFile = ZipInputStream(context.assets.open(folder))
                var zipEntry = zipFile.nextEntry
                while (zipEntry != null) {
                    // Entries are named from their last path segment, so same-named entries in
                    // different folders write to the same cache file, yet each is added to the
                    // list.
                    saveToFile(
                        context,
                        zipFile,
                        prepareName(zipEntry.name),
                        prepareExtension(zipEntry.name),
                        false
                    )?.let { file ->
                        list.add(file)
                    }
                    zipEntry = zipFile.nextEntry
                }
            } catch (e: FileNotFoundException) {

            } finally {
                zipFile?.close()
            }
            return list
        }

        private fun loadFromFolder(assets: AssetManager, folder: String, loadSubfolders: Boolean): List<File> {
            val list: MutableList<File> = mutableListOf()
            assets.list(folder)?.let { files -> files.forEach { path ->
                if (path.contains('.')) {
                    // Nested archives are expanded only when loadSubfolders is set; otherwise the
                    // zip itself is copied as a file.
                    if (isZip(path) && loadSubfolders) {
                        list.addAll(loadFromZip(FileManagerUtil.getFileName(path, File(folder))))
                    } else {
                        val inputStream = assets.open(FileManagerUtil.getFileName(path, File(folder)))
                        saveToFile(context, inputStream, prepareName(path), prepareExtension(path))?.let { file ->
                            list.add(file)
                        }
                    }
                } else {
                    if (loadSubfolders) {
                        list.addAll(loadFromFolder(assets, FileManagerUtil.getFileName(path, File(folder)),loadSubfolders))
                    }
                }
            }}
            return list

        }

        fun exists(name: String): Boolean {
            val files = if (directory != null) {
                context.assets.list(directory.path)
            } else {
                context.assets.list("")
            }
            // Exact name match within one directory listing, not a recursive search.
            return files?.contains(name) == true
        }

    }

    class ResourceLoader(private val context: Context) : FileLoader() {

        fun load(resource: Int, extension: String? = null): File? {

            try {
                val inputStream = context.resources.openRawResource(resource)
                return saveToFile(
                    context, inputStream,
                    prepareName(context.resources.getResourceEntryName(resource)), extension
                )
            } catch (nfe: Resources.NotFoundException) {
                return null
            }
        }

        fun exists(resource: Int): Boolean {
            val resourceName = try {
                context.resources.getResourceName(resource)
            } catch (nfe: Resources.NotFoundException) {
                null
            }
            // True whenever the id resolves to a non-empty resource name.
            return resourceName?.isNotEmpty() == true
        }

    }

    class OnlineLoader(private val context: Context) : FileLoader() {

        fun load(url: String): File? {
            // The cache file is named by the current time in milliseconds and has no extension.
            return load(url, File(context.cacheDir, System.currentTimeMillis().toString()))
        }

        private fun load(url: String, file: File) : File? {
            return try {
                val request = HttpRequest.get(url)
                    .followRedirects(true)
                    .connectTimeout(20_000)
                    .receive(file)
                if (!request.ok()) {
                    // A redirect that was not followed automatically is retried against its
                    // Location header, writing into the same file.
                    if (request.redirect()) {
                        val redirectUrl = request.header("Location")
                        load(redirectUrl, file)
                    } else {
                        null
                    }
                } else {
                    file
                }
            } catch (e: Exception) {
                // Any exception, including network errors, yields null.
                null
            }
        }

        fun exists(url: String): Boolean {
            var connection: HttpURLConnection? = null
            try {
                // This sets the process-wide default for every HttpURLConnection, not just this
                // one.
                HttpURLConnection.setFollowRedirects(true)

                connection = URL(url).openConnection() as HttpURLConnection
                connection.instanceFollowRedirects = true
                // HEAD fetches only the status and headers, and only 200 counts, so other 2xx
                // codes return false.
                connection.requestMethod = "HEAD"
                return connection.responseCode == HttpURLConnection.HTTP_OK
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                connection?.disconnect()
            }

            return false
        }

    }

}
