/*
 * Builds random strings by drawing each character from a fixed alphabet using one shared
 * SecureRandom, which is given 20 bytes from generateSeed when the companion object first
 * initializes.
 */
package sdk.pendo.io.guide

import java.security.SecureRandom

class RandomStrings {
    companion object {
        private val random: SecureRandom = SecureRandom()

        private val alphabet: String = ""

        init {
            // Reseed the generator with fresh entropy
            random.setSeed(random.generateSeed(20))
        }

        fun randomString(sizeOfRandomString: Int): String {
            // Zero or negative sizes return immediately without touching the generator.
            if (sizeOfRandomString < 1) return ""
            val sb = StringBuilder(sizeOfRandomString)
            val max = alphabet.length
            var i = 0
            while (i < sizeOfRandomString) {
                sb.append(alphabet[random.nextInt(max)])
                i++
            }
            return sb.toString()
        }
    }
}
