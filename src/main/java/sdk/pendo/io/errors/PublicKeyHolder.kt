package sdk.pendo.io.errors

import java.security.PublicKey
import sdk.pendo.io.response.PublicKeyParser

object PublicKeyHolder {

    /**
     * Public key parsed when the holder is initialized.
     */
    @JvmStatic
    val publicKey: PublicKey

    init {
        publicKey = PublicKeyParser.parsePem("")
    }
}
