package pl.norririo.library.file_manager_library

import pl.norririo.library.file_manager_library.utils.HttpRequest

// A 3xx answer the connection did not follow itself (e.g. from http to https).
internal fun HttpRequest.redirect(): Boolean = code() in 300..399
