package sdk.pendo.io.errors2

/** Thrown by PendoCore.validateAppKey for an empty, unreadable or invalid app key. */
class AppKeyException(message: String) : IllegalArgumentException(message)
