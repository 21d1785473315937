/*
 * Plain FrameLayout subclass, constructible from XML through the attrs constructor.
 */
package pl.norririo.treespot.commonAudio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AudioLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
