package pl.norririo.library.searchLibrary.source

interface SourceFactory {
    fun create(): SearchSource
}
