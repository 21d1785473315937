/*
 * Gives the http-request library's request class a name in this package.
 */
package pl.norririo.library.file_manager_library.utils

typealias HttpRequest = com.github.kevinsawicki.http.HttpRequest
