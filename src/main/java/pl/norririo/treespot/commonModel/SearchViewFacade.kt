/*
 * Sends every text change of a SearchView, including clearing, to one callback. It also offers
 * optional styling of the field's colors and icons. A back-press hook can collapse an expanded
 * search menu item.
 */
package pl.norririo.treespot.commonModel

import android.content.res.ColorStateList
import android.os.Build
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

class SearchViewFacade(
    private val searchView: SearchView,
    private val onQueryListener: (String) -> Unit,
) {
    init {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; queries reach
            // the callback only through text changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text becomes an empty string, so the callback always receives a non-null
                // query.
                onQueryListener(newText ?: "")
                return false
            }

        })
    }

    fun prepareSearchView(
        textColor: Int,
        hintColor: Int,
        closeButtonColor: Int,
        hintText: String = "${searchView.context.getString(R.string.search)}..."
    ) {
        searchView.queryHint = hintText
        searchView.setIconifiedByDefault(false)
        val text = searchView.findViewById<EditText>(R.id.search_src_text)
        val closeButton = searchView.findViewById<ImageView>(R.id.search_close_btn)
        val magIcon = searchView.findViewById<ImageView>(R.id.search_mag_icon)
        text.setTextColor(textColor)
        text.setHintTextColor(hintColor)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Clearing the cursor drawable needs API 29; older versions keep the default cursor.
            text.textCursorDrawable = null
        }
        closeButton.imageTintList = ColorStateList.valueOf(closeButtonColor)

        // Hides the magnifier icon, which stays visible because iconified-by-default is off.
        magIcon.setImageDrawable(null)
    }

    fun collapseOnBack(searchItem: MenuItem?, activity: FragmentActivity, viewLifecycleOwner: LifecycleOwner, onExpandChanged: (expanded:Boolean)->Unit) {
        if(searchItem == null) return
        searchItem.setOnActionExpandListener(object :MenuItem.OnActionExpandListener{
            private var backCallback: OnBackPressedCallback? = null

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Add the callback to the list
                val onBackPressedDispatcher = activity.onBackPressedDispatcher
                // Bound to the view lifecycle, so it is dropped when that owner is destroyed. On
                // back it collapses the item and removes itself. The collapse listener then calls
                // remove again.
                backCallback = onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                    searchItem.collapseActionView()
                    remove()
                }
                onExpandChanged(true)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                backCallback?.remove()
                onExpandChanged(false)
                return true
            }
        })
    }
}
