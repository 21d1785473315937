package pl.norririo.treespot.jaworzno

import org.robolectric.RuntimeEnvironment
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ProbeTest {
    @Test fun resources() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Treespot Jaworzno", app.getString(R.string.app_name))
        assertEquals(R.string.app_name, pl.norririo.treespot.commonMap.R.string.app_name)
        android.database.sqlite.SQLiteDatabase.create(null).use { println(it.version) }
    }
}
