/*
 * What navigation returns for one location: the result against the route, plus the commands still
 * ahead.
 */
package pl.norririo.library.navigationEngine.navigation

import pl.norririo.library.navigationEngine.command.NextCommand
import pl.norririo.library.navigationEngine.state.NavigationResult

class NavigationMessage(val result: NavigationResult, val commandsAheadOfUser: CommandsAheadOfUser)

// The landmarks ahead of the user, nearest first
class CommandsAheadOfUser(val commands: List<NextCommand>) {
    /**
     * Null when no command is left ahead.
     */
    val closestCommand: NextCommand? get() = commands.firstOrNull()
}
