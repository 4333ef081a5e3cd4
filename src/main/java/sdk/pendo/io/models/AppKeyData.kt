package sdk.pendo.io.models

/**
 * What an app key's token carries: the key and its data center (PendoCore.validateAppKey reads it from the
 * token's JSON with Gson). Written from that caller.
 */
data class AppKeyData(val key: String?, val dataCenter: String?)
