package app.flow

// Written from its caller (CommandStarter.runStartup): at start-up, binds a name to a value as a system property.
object NameBinder {
    @JvmStatic
    fun bind(name: String, value: String) {
        System.setProperty(name, value)
    }
}
