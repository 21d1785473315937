/*
 * Checks that closeRegistration returns the components registered before its first call, in order.
 * Registering afterwards leaves that list unchanged.
 */
package pl.norririo.framework.core_treespot_framework.component

import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.module.Module

class ApplicationComponentsTest {

    /**
     * Each call makes a distinct component with no modules, so only the same instances compare
     * equal.
     */
    private fun component() = object : ApplicationComponent {
        override val modules: List<Module> = emptyList()
    }

    @Test
    fun onlyComponentsRegisteredBeforeClosingAreReturned() {
        val early = listOf(component(), component())
        early.forEach(ApplicationComponents::registerComponent)

        assertEquals(early, ApplicationComponents.closeRegistration())

        ApplicationComponents.registerComponent(component())
        assertEquals(early, ApplicationComponents.closeRegistration())
    }
}
