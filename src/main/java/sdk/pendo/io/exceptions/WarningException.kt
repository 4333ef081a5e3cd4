package sdk.pendo.io.exceptions

/** An SDK failure that is only warned about; written from its caller (CrashHandler logs it at warning level). */
internal class WarningException(message: String) : SdkException(message) {

    companion object
}
