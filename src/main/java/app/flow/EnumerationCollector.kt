/*
 * Predicate over sharing commands: true for every command except START.
 */
package app.flow

import kotlinx.coroutines.flow.SharingCommand

class EnumerationCollector : suspend (SharingCommand) -> Boolean {
    override suspend fun invoke(value: SharingCommand) = value != SharingCommand.START
}
