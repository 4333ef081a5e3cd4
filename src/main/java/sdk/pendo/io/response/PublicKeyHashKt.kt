/*
 * Returns the digest of this key's encoded bytes, computed by the object b() returns.
 */
package sdk.pendo.io.response

import java.security.PublicKey

import sdk.pendo.io.p4.b

internal fun PublicKey.hashEncodedKey(): ByteArray = b().digest(encoded)
