/*
 * A floating action button that shows ic_favourites_full when the item is in favourites and
 * ic_favourites otherwise, and sets a content description for each state.
 */
package pl.norririo.treespot.componentFavourites.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import pl.norririo.treespot.componentFavourites.R

class FavouritesView(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs) {

    /**
     * The button shows the not-in-favourites icon until a state is rendered.
     */
    init {
        setImageResource(R.drawable.ic_favourites)
    }

    fun renderInFavourites() {
        setImageResource(R.drawable.ic_favourites_full)
        contentDescription = context.getString(R.string.removed_from_favorites)
    }

    fun renderNotInFavourites() {
        setImageResource(R.drawable.ic_favourites)
        contentDescription = context.getString(R.string.added_to_favorites)
    }
}
