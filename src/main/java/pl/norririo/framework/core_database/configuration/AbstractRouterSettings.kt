package pl.norririo.framework.core_database.configuration

// How the trail network is read: the kind of route data, the param holding a segment's colour, the colours by param.
abstract class AbstractRouterSettings {
    abstract val routerType: RouterType
    abstract val segmentColorParamId: Int
    abstract val defaultColorParamsJson: String
}
