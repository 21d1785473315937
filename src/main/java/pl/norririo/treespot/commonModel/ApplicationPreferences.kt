/*
 * Two persisted boolean flags in the APPLICATION_PREFERENCES store; each reads false until
 * written. The companion constants are their storage keys.
 */
package pl.norririo.treespot.commonModel

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_shared_preferences_library.Preferences

class ApplicationPreferences :
    Preferences("APPLICATION_PREFERENCES", TreespotApplication.application) {

    companion object {
        const val SEGMENT_CLICK_TUTORIAL = "SEGMENT_CLICK_TUTORIAL"
        const val WAS_FIRST_RUN = "WAS_FIRST_RUN"
    }

    var wasTutorialSeen by BoolPref(SEGMENT_CLICK_TUTORIAL, false)

    var wasFirstTimeRun by BoolPref(WAS_FIRST_RUN, false)

}
