/*
 * Remembers keyed blocks and replays them all after each language change.
 */
package pl.norririo.treespot.treespotCommon.language

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock

// Runs each keyed block once, and all of them again each time the app's language changes (while [scope] lives).
class LanguageFunctionBlock(scope: CoroutineScope, private val logger: FunctionBlockScopeLogger) {

    /**
     * Replaced on each change, which resets the record of which keys have already run.
     */
    private var functionBlock = LoggingFunctionBlock(logger)
    /**
     * The insertion order keeps replays in registration order, and getOrPut keeps only the first
     * block given for a key.
     */
    private val blocks = LinkedHashMap<String, () -> Unit>()

    init {
        // The starting locale is captured so that the value asFlow emits first on collection does
        // not trigger a replay unless the language really changed.
        var locale = LanguageManager.data.value
        scope.launch {
            LanguageManager.data.asFlow().collect {
                if (it != locale) {
                    locale = it
                    functionBlock = LoggingFunctionBlock(logger)
                    blocks.forEach { (key, block) -> functionBlock.executeOnce(key, block) }
                }
            }
        }
    }

    fun executeOnce(key: String, block: () -> Unit) {
        blocks.getOrPut(key) { block }
        functionBlock.executeOnce(key, block)
    }
}
