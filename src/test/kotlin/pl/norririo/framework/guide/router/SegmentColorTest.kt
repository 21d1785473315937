/*
 * Checks that a segment's colour param, loaded under the router settings' param id, is a key into
 * ColorParamMemory with one stored colour value. It also checks that a segment absent from the
 * data yields a param with id -1 instead of an error. The test application is set up and the
 * sample guide opened first, so the repository has data to read.
 */
package pl.norririo.framework.guide.router

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.framework.core.id.Id
import pl.norririo.framework.core_treespot_framework.configuration.useTestTreespotApplication
import pl.norririo.framework.guide.repository.param.IntParamRepository
import pl.norririo.treespot.commonModel.configuration.settings.RouterSettings
import pl.norririo.treespot.guideRepository.openSampleGuide
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class SegmentColorTest {

    /**
     * A minimal Id that carries only the raw value.
     */
    private fun segment(id: Int) = object : Id { override val rawValue = id }

    @Test
    fun segmentColourComesFromItsParamThroughTheRouterSettings() {
        useTestTreespotApplication()
        openSampleGuide()
        val colour = IntParamRepository(segment(100)).loadParam(RouterSettings.segmentColorParamId).blockingGet()
        // colour.value is the key into ColorParamMemory.params. The !! throws if no entry was
        // stored for it, which fails the test.
        assertEquals(listOf(6604800), ColorParamMemory.params[colour.value]!!.values)
        // Segment 999 has no param in the sample data.
        assertEquals(-1, IntParamRepository(segment(999)).loadParam(RouterSettings.segmentColorParamId).blockingGet().paramId)
    }
}
