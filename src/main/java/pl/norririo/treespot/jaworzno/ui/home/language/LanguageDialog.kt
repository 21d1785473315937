/*
 * Lets the user switch the app language to "pl" or "en" by tapping one of two image views. The
 * code passes the chosen code to LanguageManager and then closes the dialog. Click binding happens
 * in onViewCreated, once the view exists.
 */
package pl.norririo.treespot.jaworzno.ui.home.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.jaworzno.R

class LanguageDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_language, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareButtonClicks()
    }

    private fun prepareButtonClicks() {
        // Only valid after onCreateView has returned, which is why this runs from onViewCreated.
        with(requireView()) {
            // The safe call skips binding when the layout has no view with this id.
            findViewById<ImageView>(R.id.language_pl)?.onClick {
                setLanguage("pl")
                dismiss()
            }
            findViewById<ImageView>(R.id.language_en)?.onClick {
                setLanguage("en")
                dismiss()
            }
        }
    }
    private fun setLanguage(language: String) {
       // A new LanguageManager is built on each call from the hosting activity.
       LanguageManager(requireActivity()).setLanguage(requireContext(), language)
    }


    companion object{
        const val TAG = "languageDialog"
    }
}
