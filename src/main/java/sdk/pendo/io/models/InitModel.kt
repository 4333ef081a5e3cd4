package sdk.pendo.io.models

/**
 * The init response's body (BootstrapManager.handleInitResponse hands it to PendoCore.applyInitModel,
 * which takes the session timeout from its configuration, then calls [init]). Written from those callers.
 */
data class InitModel(val initConfiguration: InitConfiguration?) {

    /** Makes this the SDK's current init model, once its configuration is applied. */
    fun init() {
        current = this
    }

    companion object {
        @JvmStatic
        var current: InitModel? = null
            private set
    }

    data class InitConfiguration(val sessionTimeout: Int)
}
