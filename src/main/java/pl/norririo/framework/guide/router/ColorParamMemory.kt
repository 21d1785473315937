/*
 * Parses the router settings' JSON array once, on the first read of params, into a map from each
 * object's param_id to its name and integer values.
 */
package pl.norririo.framework.guide.router

import org.json.JSONArray
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

// The segment colours the router settings name, by the colour parameter's value
object ColorParamMemory {

    class ColorParam(val name: String, val values: List<Int>)

    val params: Map<Int, ColorParam> by lazy {
        val json = JSONArray(TreespotApplication.settings.routerSettings.defaultColorParamsJson)
        (0 until json.length()).map(json::getJSONObject).associate { param ->
            val values = param.getJSONArray("values")
            // A repeated param_id keeps the last object, as associate does.
            param.getInt("param_id") to ColorParam(param.getString("name"), (0 until values.length()).map(values::getInt))
        }
    }
}
