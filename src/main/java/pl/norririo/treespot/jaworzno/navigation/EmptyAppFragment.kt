package pl.norririo.treespot.jaworzno.navigation

import androidx.fragment.app.Fragment

/**
 * Empty placeholder destination of the nav host, shown until the activity
 * navigates to the requested destination.
 */
class EmptyAppFragment : Fragment()
