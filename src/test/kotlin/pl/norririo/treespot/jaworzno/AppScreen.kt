package pl.norririo.treespot.jaworzno

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start (not a test: surefire runs it only when named): the stand-in guide server with the sample data,
 * the app from its launcher to the home screen; prints the screen's visible texts and writes target/app-screen.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppScreen {

    @Test
    fun start() {
        val decor = AppStart.launch().window.decorView
        // The decor view has no size until the looper has run a layout, and a bitmap with width 0
        // would throw.
        AppStart.waitFor { decor.width > 0 }
        texts(decor)
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/app-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View) {
        // A hidden view's children are never shown, so the whole subtree is skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) {
            // getResourceEntryName throws for NO_ID, so views without an id print as "-".
            val id = if (view.id == View.NO_ID) "-" else view.resources.getResourceEntryName(view.id)
            println("${view.javaClass.simpleName} $id \"${view.text}\"")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it)) }
    }

    companion object {
        /**
         * The server starts once for the class, before the Application that reads its URL is
         * created.
         */
        @get:ClassRule
        @JvmStatic
        val serving = AppStart.serving
    }
}
