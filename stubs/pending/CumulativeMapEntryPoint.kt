// TEMPORARY (issue 8): stands in for the first-commit src/main/java/pl/norririo/treespot/jaworzno/ui/guide/cumulative/
// CumulativeMapEntryPoint.kt, which needs CumulativeMapFeatureActivity and MapRouteProvider (the whole map area, a later
// issue), so that the app navigations (AppNavigation.openMap) compile now. Only what they call: start the map screen,
// by name, with the policy. Delete this file when the map issue puts the real one in the pom.
package pl.norririo.treespot.jaworzno.ui.guide.cumulative

import android.content.Context
import android.content.Intent
import android.os.Bundle
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.jaworzno.ui.guide.cumulative.extensions.putCumulativeMapPolicy

class CumulativeMapEntryPoint(val context: Context) {
    fun startWithPolicy(cumulativeMapPolicy: CumulativeMapPolicy) {
        Intent().setClassName(context, "pl.norririo.treespot.jaworzno.ui.guide.cumulative.CumulativeMapFeatureActivity")
            .putExtras(Bundle().putCumulativeMapPolicy(cumulativeMapPolicy))
            .let(context::startActivity)
    }
}
