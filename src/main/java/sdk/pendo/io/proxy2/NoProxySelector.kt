/*
 * Provides one shared proxy selector that sends all traffic without a proxy and rejects a null
 * URI.
 */
package sdk.pendo.io.proxy2

import app.flow.ProxySeed
import app.flow.ShortDecoder
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

object NoProxySelector : ProxySelector() {

    // Failed connections are ignored.
    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
    }

    // Every URI is reached directly, without a proxy.
    override fun select(uri: URI?): List<Proxy> {
        // A null URI throws IllegalArgumentException, and the lambda that builds its message runs
        // only in that case.
        require(uri != null) {
            val seed = ProxySeed.seed()
            ShortDecoder.decode("", ((seed or -4093) and (seed.inv() or 4092)).toShort())
        }
        return listOf(Proxy.NO_PROXY)
    }
}
