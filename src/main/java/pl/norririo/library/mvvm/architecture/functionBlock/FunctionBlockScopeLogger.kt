package pl.norririo.library.mvvm.architecture.functionBlock

import android.util.Log

/** Logs which keyed blocks of a function block ran and which were skipped. */
class FunctionBlockScopeLogger(private val tag: String = "FunctionBlock") {

    fun onExecuted(key: String) {
        Log.d(tag, "executed \"$key\"")
    }

    fun onSkipped(key: String) {
        Log.d(tag, "skipped \"$key\": already executed")
    }
}
