package pl.norririo.framework.core_treespot_framework.component

/**
 * Components register here while the app starts (androidx.startup Initializers run before Application.onCreate);
 * the Application closes the registration and takes them. A component registered after that would miss Koin and
 * the database set-up, so it is ignored.
 */
object ApplicationComponents {

    private val components = mutableListOf<ApplicationComponent>()
    private var closed = false

    @Synchronized
    fun registerComponent(component: ApplicationComponent) {
        if (!closed) components.add(component)
    }

    @Synchronized
    fun closeRegistration(): List<ApplicationComponent> {
        closed = true
        return components.toList()
    }
}
