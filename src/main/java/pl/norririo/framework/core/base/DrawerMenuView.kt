package pl.norririo.framework.core.base

/** A screen holding the side menu, which its fragments open and close. */
interface DrawerMenuView {
    fun openMenu()
    fun closeMenu()
}
