/*
 * Checks that the Retrofit from CoreTreespotModule uses TreespotApplication.baseUrl. When the
 * BASE_URL_PROPERTY system property is set, its value is used instead.
 */
package pl.norririo.framework.core_treespot_framework.configuration

import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication
import retrofit2.Retrofit

class CoreTreespotModuleTest {

    private fun retrofitBaseUrl() =
        koinApplication { modules(CoreTreespotModule()) }.koin.get<Retrofit>().baseUrl().toString()

    @Test
    fun theBaseUrlPropertyReplacesTheAppsUrl() {
        TreespotApplication.baseUrl = "https://guide.city.example/"
        assertEquals("https://guide.city.example/", retrofitBaseUrl())

        System.setProperty(TreespotApplication.BASE_URL_PROPERTY, "http://127.0.0.1:8080/")
        try {
            assertEquals("http://127.0.0.1:8080/", retrofitBaseUrl())
        } finally {
            // Cleared in finally so a failing assert doesn't leave the property set for later
            // tests.
            System.clearProperty(TreespotApplication.BASE_URL_PROPERTY)
        }
    }
}
