/*
 * Shows photos in a ViewPager2 loaded through Glide, optionally turning the pages on a timer.
 * Settings are kept as primitives in the arguments and the photos as a JSON list, so both are
 * rebuilt with the fragment. load may come before or after the view exists, and it rewrites both
 * the arguments and any live adapter. The click callback lives only in a field, so a recreated
 * fragment falls back to a no-op.
 */
package pl.norririo.library.photopager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import pl.norririo.library.photo_utils_library.Photo

/** Shows photos one per page; made by [PagerBuilder], whose settings and the loaded photos live in the arguments. */
class PhotoPager : Fragment() {

    /**
     * The sealed Photo serializer writes a type tag for each item, so every kind decodes back to
     * its own class.
     */
    private val photosSerializer = ListSerializer(Photo.serializer())
    /**
     * Kept only in memory; a recreated fragment starts with this no-op.
     */
    private var onItemClick: () -> Unit = {}

    /**
     * Decoded again on each read; with no arguments or no photos yet, it gives an empty list.
     */
    private val photos: List<Photo>
        get() = arguments?.getString(PHOTOS)?.let { Json.decodeFromString(photosSerializer, it) } ?: emptyList()

    /** May be called before the pager is shown. */
    fun load(photos: List<Photo>) {
        // requireArguments throws if the fragment has no arguments; PagerBuilder always sets them.
        requireArguments().putString(PHOTOS, Json.encodeToString(photosSerializer, photos))
        (view as? ViewPager2)?.adapter = PhotoAdapter(photos)
    }

    fun setOnItemClick(onItemClick: () -> Unit) {
        this.onItemClick = onItemClick
    }

    /**
     * The view is the pager itself, which onViewCreated and load rely on when they cast it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(inflater.context).apply { adapter = PhotoAdapter(photos) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = view as ViewPager2
        val arguments = requireArguments()
        if (arguments.getBoolean(SCROLLABLE)) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The loop runs only while resumed: it is cancelled on pause and started again on
                // resume, so the timer restarts each time.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    while (true) {
                        delay(arguments.getLong(DELAY))
                        val count = pager.adapter?.itemCount ?: 0
                        // Wraps back to the first page: with 3 photos, page 2 goes to (2 + 1) % 3
                        // = 0. With one photo or none, nothing moves.
                        if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
                    }
                }
            }
        }
    }

    /**
     * Inner class, so that holders can read the fragment's arguments and its click callback.
     */
    private inner class PhotoAdapter(private val items: List<Photo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
                // A zero id means no description is set.
                requireArguments().getInt(CONTENT_DESCRIPTION).takeIf { it != 0 }?.let { contentDescription = getString(it) }
                // The callback is read at click time, so a later setOnItemClick still applies to
                // pages that already exist.
                setOnClickListener { onItemClick() }
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            // Each bind starts a new Glide load into the recycled view, which replaces any load
            // still running for it.
            items[position].load(image).addPlaceholder(requireArguments().getInt(PLACEHOLDER)).loadInto(image)
        }
    }

    /**
     * Argument keys shared with PagerBuilder.
     */
    internal companion object {
        const val PLACEHOLDER = "placeholder"
        const val SCROLLABLE = "scrollable"
        const val DELAY = "delay"
        const val CONTENT_DESCRIPTION = "contentDescription"
        const val PHOTOS = "photos"
    }
}
