package pl.norririo.treespot.jaworzno

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Installs the manifest's content providers, so that androidx.startup Initializers run as on a device: for every test's
 * Application, since the sandbox keeps AppInitializer's singleton (and the Initializers it has run) from test to test.
 * Also forgets the last location that coroutineLocation keeps for the process: a new app process knows none, and one left by
 * an earlier test would be framed with what a map loads (CumulativeMapPolicy includes the user's location).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // This runs before super.beforeTest creates the Application, so the providers are
        // installed for that Application.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        sandbox.bootstrappedClass<Any>(Class.forName("androidx.startup.AppInitializer"))
            .getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // NoLocation is a Kotlin object, and its INSTANCE is the value that means no location.
        val noLocation = sandbox.bootstrappedClass<Any>(Class.forName("pl.norririo.library.coroutineLocation.state.LocationState\$NoLocation"))
            .getField("INSTANCE").get(null)
        sandbox.bootstrappedClass<Any>(Class.forName("pl.norririo.library.coroutineLocation.provider.LocationProviderKt"))
            .getDeclaredField("cachedLocation").apply { isAccessible = true }.set(null, noLocation)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
