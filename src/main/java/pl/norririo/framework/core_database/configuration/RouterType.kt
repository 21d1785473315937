/*
 * Kinds of trail route data; GPX is the only one.
 */
package pl.norririo.framework.core_database.configuration

enum class RouterType {
    GPX,
}
