package sdk.pendo.io.device

import android.content.Context
import org.json.JSONObject
import sdk.pendo.io.PendoCore

internal abstract class InfoCollector {

    @JvmField
    var initialized: Boolean = false
    @JvmField
    var packageName = ""

    private fun loadPackageName() {
        if (context == null || !initialized) {
            packageName = this.context!!.applicationInfo.packageName
            initialized = true
        }
    }

    fun populateJson(json: JSONObject) {
        loadPackageName()
        addFields(json = json)
    }

    abstract fun addFields(json: JSONObject)

    val context: Context? get() = PendoCore.getHostApplication().applicationContext
}
