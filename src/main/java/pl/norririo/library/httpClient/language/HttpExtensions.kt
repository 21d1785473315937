/*
 * Adds an Accept-Language header to a request from a Language and maps a response's
 * Content-Language header back to a Language.
 */
package pl.norririo.library.httpClient.language

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import pl.norririo.library.kotlinUtils.languages.Language

fun HttpRequestBuilder.acceptLanguage(language: Language) {
    header(HttpHeaders.AcceptLanguage, language.languageCode)
}

/**
 * Returns null when the header is missing or its whole value matches no code, so "pl-PL" gives
 * null while "pl" gives POLISH.
 */
fun HttpResponse.acceptLanguage(): Language? {
    return headers[HttpHeaders.ContentLanguage]?.let {
        Language.fromCode(it)
    }
}
