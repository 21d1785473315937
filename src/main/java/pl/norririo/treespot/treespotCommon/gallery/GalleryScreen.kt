/*
 * Shows the photos in a full-screen black dialog that holds a ViewPager2, one page per photo. Each
 * page is built in code as a vertical LinearLayout, with the image above and a white caption
 * below. Binding finds those two views by child index, so the order they are added in
 * onCreateViewHolder must match the order they are read in onBindViewHolder.
 */
package pl.norririo.treespot.treespotCommon.gallery

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

// The photos full screen, one per page, each with its description beneath.
class GalleryScreen(private val images: List<PhotoWithDescription>) {

    fun show(context: Context) {
        val pager = ViewPager2(context).apply {
            setBackgroundColor(Color.BLACK)
            adapter = GalleryAdapter()
        }
        Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply { setContentView(pager) }.show()
    }

    private inner class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                // ViewPager2 requires its pages to match its size in both directions.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // A height of 0 with weight 1 gives the image all the height the caption leaves.
                addView(ImageView(context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
                addView(TextView(context).apply { setTextColor(Color.WHITE) })
            }
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = holder.itemView as LinearLayout
            val image = page.getChildAt(0) as ImageView
            // A null description sets an empty caption, which also clears the text a recycled page
            // still shows.
            images[position].photo.load(image).loadInto(image)
            (page.getChildAt(1) as TextView).text = images[position].description.orEmpty()
        }
    }
}
