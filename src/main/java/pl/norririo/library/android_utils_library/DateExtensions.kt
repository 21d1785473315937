package pl.norririo.library.android_utils_library

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The form dates are stored in the database: yyyy-MM-dd HH:mm:ss
fun Date.toDefaultString(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(this)
