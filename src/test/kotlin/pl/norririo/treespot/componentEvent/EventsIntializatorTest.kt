/*
 * Checks that App Startup has run EventsIntializator eagerly at application start. It then builds
 * a standalone Koin application from the modules of the components returned by
 * ApplicationComponents.closeRegistration() and resolves EventCalendarViewModel from it.
 */
package pl.norririo.treespot.componentEvent

import androidx.startup.AppInitializer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponents
import pl.norririo.treespot.componentEvent.calendar.EventCalendarViewModel
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class EventsIntializatorTest {

    @Test
    fun registersTheEventsComponentAtStart() {
        // isEagerlyInitialized is true only for initializers that App Startup ran when the
        // application started, not for ones started lazily later.
        assertTrue(AppInitializer.getInstance(RuntimeEnvironment.getApplication()).isEagerlyInitialized(EventsIntializator::class.java))

        // The registered components carry the events module
        val koin = koinApplication { modules(ApplicationComponents.closeRegistration().flatMap { it.modules }) }.koin
        // Koin's get throws when no loaded module defines the type, so getting past this call is
        // itself the assertion.
        koin.get<EventCalendarViewModel>()
    }
}
