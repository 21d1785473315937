package pl.norririo.library.mapButtonsLibrary.userLocation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton

// The user-location button: its image level is the state's ordinal (for a level-list image), activated unless IDLE.
class UserLocationButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageButton(context, attrs) {

    fun setState(state: UserLocationButtonState) {
        setImageLevel(state.ordinal)
        isActivated = state != UserLocationButtonState.IDLE
    }
}
