/*
 * Holds the single DeviceInfoCollector, which the instance getter and DeviceInfoCollector.instance
 * both return.
 */
package sdk.pendo.io.device

internal class InstanceHolder {

    companion object {
        @JvmField
        val instance: InstanceHolder = InstanceHolder()
        @JvmField
        val deviceInfoCollector = DeviceInfoCollector()
    }

    val deviceInfoCollector: DeviceInfoCollector
        get() = InstanceHolder.deviceInfoCollector
}
