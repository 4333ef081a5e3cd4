package sdk.pendo.io.actions

class `ActivationManager$ActivationEvents$Companion` {

    fun fromString(type: String?): `ActivationManager$ActivationEvents`? {
        if (type != null) {
            return `ActivationManager$ActivationEvents`.Companion.getMap()[type]
        }
        return null
    }

    fun getMap(): HashMap<String, `ActivationManager$ActivationEvents`> {
        return `ActivationManager$ActivationEvents`.map
    }
}
