package pl.norririo.library.view_utils_library

import android.view.LayoutInflater
import android.view.View

// The function form of View.layoutInflater; its own file, as both compile to getLayoutInflater(View).
fun View.getLayoutInflater(): LayoutInflater = layoutInflater
