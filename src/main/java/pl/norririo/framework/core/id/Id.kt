package pl.norririo.framework.core.id

/** Identity of a guide item, as the framework passes it around; implemented by the app's own id types. */
interface Id {
    val rawValue: Int
}
