/*
 * A BaseRecyclerView of Trip items, with the constructor Android uses when inflating the view from
 * layout XML.
 */
package pl.norririo.treespot.guideCommon.trip.list

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.treespot.guideCommon.trip.Trip

class TripList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<Trip>(context, attrs)
