package pl.norririo.library.appReviewUiLibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.library.appReviewLibrary.review.ReviewFactory
import pl.norririo.library.appReviewUiLibrary.R
import pl.norririo.library.view_utils_library.onClick

/** Asks for a rating of 1-5 stars and sends it; "not now" just closes (asked again on a later start). */
class ReviewDialog : DialogFragment() {

    private val reviewFactory: ReviewFactory by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.review_dialog, container, false).apply {
            listOf(R.id.review_rate_1, R.id.review_rate_2, R.id.review_rate_3, R.id.review_rate_4, R.id.review_rate_5)
                .forEachIndexed { index, id -> findViewById<View>(id).onClick { answer(index + 1) } }
            findViewById<View>(R.id.review_later).onClick { dismiss() }
        }

    @OptIn(DelicateCoroutinesApi::class)
    private fun answer(rating: Int) {
        val review = reviewFactory.create()
        // the answer is sent after the dialog is gone
        GlobalScope.launch { review.answer(rating) }
        dismiss()
    }
}
