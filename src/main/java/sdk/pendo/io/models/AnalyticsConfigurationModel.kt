package sdk.pendo.io.models

import sdk.pendo.io.attributes.AttributeList

/**
 * The analytics configuration that AnalyticsEventManager applies: how long and how many events it
 * buffers, how much it may store, and the events it sends at once. Written from its callers.
 */
data class AnalyticsConfigurationModel(
    val bufferDuration: Int,
    val bufferQueueSize: Int,
    val maxStoragesizeMB: Float,
    val immediateEventsArray: AttributeList?
)
