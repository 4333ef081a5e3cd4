/*
 * Keeps a set of routes marked as failed; add, remove and isFailed lock on the instance, so calls
 * from different threads do not overlap.
 */
package sdk.pendo.io.routing

import okhttp3.Route

class FailedRouteRegistry {

    @JvmField
    val failedRoutes = mutableSetOf<Route>()

    @Synchronized
    fun remove(route: Route) {
        failedRoutes.remove(route)
    }

    @Synchronized
    fun add(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    @Synchronized
    fun isFailed(route: Route): Boolean {
        return failedRoutes.contains(route)
    }

}
