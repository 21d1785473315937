/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package pl.norririo.treespot.coretreespotbridge.router.point

class `RoutePoint$$ExternalSyntheticBackport0`
