/*
 * Works out which item modifiers a screen starts with and leaves their storage to subclasses. When
 * the view state is restored, the stored snapshot is loaded, or the defaults if the snapshot is
 * empty. Subclasses gather the current modifiers into the snapshot when instance state is saved,
 * and the snapshot is cleared on destroy.
 */
package pl.norririo.treespot.jaworzno.ui.guide.base

import android.os.Bundle

import androidx.fragment.app.Fragment

import pl.norririo.treespot.guideCommon.modifier.ItemModifier

abstract class ModifiersFragment : Fragment() {

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // With retainInstance set, the fragment is not destroyed across a configuration change, so
        // onDestroy does not clear the snapshot then.
        retainInstance = true

        loadModifiersToStartWith()
    }

    private fun loadModifiersToStartWith() {
        getSnapshot()
            .let { modifiers ->
                if (modifiers.isEmpty()) {
                    getDefaults()
                } else {
                    modifiers
                }
            }
            .let { loadForModifiers(it) }
    }

    protected abstract fun getSnapshot(): List<ItemModifier>

    protected abstract fun getDefaults(): List<ItemModifier>

    protected abstract fun gatherModifiers(): List<ItemModifier>

    protected abstract fun loadForModifiers(modifiersToLoad: List<ItemModifier>)

    protected abstract fun saveSnapshot(snapshot: List<ItemModifier>)

    // --------------------------------------- LIFECYCLE --------------------------------------- //

    override fun onSaveInstanceState(outState: Bundle) {
        saveSnapshot(
            gatherModifiers()
        )

        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        saveSnapshot(emptyList())
    }
}
