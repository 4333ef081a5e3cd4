/*
 * Suspends the calling coroutine for 300 milliseconds, then returns with no further work.
 */
package sdk.pendo.io.backcapture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun delayedRefresh(coroutineScope: CoroutineScope) {
    delay(300)
}
