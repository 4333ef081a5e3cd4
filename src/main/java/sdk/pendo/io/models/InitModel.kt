package sdk.pendo.io.models

/**
 * The init response's body (BootstrapManager.handleInitResponse hands it to PendoCore.applyInitModel,
 * which takes the session timeout from its configuration). Written from those callers.
 */
data class InitModel(val initConfiguration: InitConfiguration?) {
    data class InitConfiguration(val sessionTimeout: Int)
}
