package pl.norririo.library.navigationViewLibrary.viewData

import pl.norririo.library.navigationEngine.command.NextCommand

// A page of the commands pager: a landmark ahead of the user
class NavigationCommand(val nextCommand: NextCommand) {
    val poi get() = nextCommand.landmark
}
