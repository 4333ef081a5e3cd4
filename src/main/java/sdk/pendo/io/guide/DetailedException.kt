/*
 * An exception whose message is a non-null String set by its constructor.
 */
package sdk.pendo.io.guide

class DetailedException : Exception {

    override val message: String

    constructor(message: String) : super(message) {
        this.message = message
    }
}
