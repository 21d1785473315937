package pl.norririo.framework.core.activityResult

import android.content.Intent
import androidx.lifecycle.LiveData
import pl.norririo.library.lifecycledObject.LifecycledObject

/** One onActivityResult call, as the activity received it. */
data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)

/** An activity that passes its results on to its fragments. */
interface ActivityResultProvider {
    val resultLiveData: LiveData<LifecycledObject<ActivityResult>>
}
