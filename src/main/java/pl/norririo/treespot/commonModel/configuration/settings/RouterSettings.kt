/*
 * Configures route handling: routes are of the GPX type, and segment colours come from a default
 * JSON list of colour parameters.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import pl.norririo.framework.core_database.configuration.AbstractRouterSettings
import pl.norririo.framework.core_database.configuration.RouterType

object RouterSettings : AbstractRouterSettings() {

    override val routerType: RouterType = RouterType.GPX
    /**
     * The value 1 equals the param_id of one entry in defaultColorParamsJson.
     */
    override val segmentColorParamId: Int = 1
    /**
     * A JSON array of eight objects with param_id 0 to 7. Each has param_name, name and a values
     * list holding one integer.
     */
    override val defaultColorParamsJson: String =
        "[{\"param_id\":0,\"param_name\":\"eukaliptus\",\"name\":\"eukaliptus\",\"values\":[2401365]},{\"param_id\":1,\"param_name\":\"czerwony\",\"name\":\"czerwony\",\"values\":[13107200]},{\"param_id\":2,\"param_name\":\"zielony\",\"name\":\"zielony\",\"values\":[6604800]},{\"param_id\":3,\"param_name\":\"niebieski\",\"name\":\"niebieski\",\"values\":[25800]},{\"param_id\":4,\"param_name\":\"z\u00f3\u0142ty\",\"name\":\"szary\",\"values\":[6579300]},{\"param_id\":5,\"param_name\":\"czarny\",\"name\":\"czarny\",\"values\":[0]},{\"param_id\":6,\"param_name\":\"pomarańczowy\",\"name\":\"pomarańczowy\",\"values\":[16753920]},{\"param_id\":7,\"param_name\":\"brązowy\",\"name\":\"brązowy\",\"values\":[6566400]}]"
}
