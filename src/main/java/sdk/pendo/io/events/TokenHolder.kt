/*
 * Holds one token in shared companion state; reset clears it so the next getOrCreateToken call
 * generates a fresh one.
 */
package sdk.pendo.io.events

import sdk.pendo.io.guide.RandomStrings

class TokenHolder {

    companion object {
        private var token = ""

        fun reset() {
            token = ""
        }

        fun generateToken(): String {
            return RandomStrings.randomString(16)
        }

        fun getCachedToken(): String {
            return token
        }

        // Lazily creates a token the first time one is needed
        fun getOrCreateToken(): String {
            // A blank token, not just an empty one, triggers generation; generateToken alone never
            // updates the cache.
            if (getCachedToken().isBlank()) {
                token = generateToken()
            }
            return getCachedToken()
        }
    }
}
