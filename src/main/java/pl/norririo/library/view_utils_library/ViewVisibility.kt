package pl.norririo.library.view_utils_library

import android.view.View

// The plain forms of View.showView()/hideView()
fun showView(view: View) = view.showView()

fun hideView(view: View) = view.hideView()
