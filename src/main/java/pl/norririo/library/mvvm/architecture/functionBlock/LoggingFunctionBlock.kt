package pl.norririo.library.mvvm.architecture.functionBlock

/** Runs each keyed block only the first time its key is asked for. */
class LoggingFunctionBlock(private val logger: FunctionBlockScopeLogger = FunctionBlockScopeLogger()) {

    private val executedKeys = HashSet<String>()

    fun executeOnce(key: String, block: () -> Unit) {
        if (executedKeys.add(key)) {
            logger.onExecuted(key)
            block()
        } else {
            logger.onSkipped(key)
        }
    }
}
