package pl.norririo.library.view_utils_library.insets

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

// The function form of Fragment.activityInsets; its own file, as both compile to getActivityInsets(Fragment).
fun Fragment.getActivityInsets(): LiveData<Insets> = activityInsets
