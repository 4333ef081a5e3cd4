/*
 * Base for collectors that add fields to a shared JSON object; populateJson first caches the app
 * package name, then calls the subclass's addFields.
 */
package sdk.pendo.io.device

import android.content.Context
import org.json.JSONObject
import sdk.pendo.io.PendoCore

abstract class InfoCollector {

    @JvmField
    var initialized: Boolean = false
    @JvmField
    var packageName = ""

    private fun loadPackageName() {
        // Runs once, and only after a context is available; before that packageName stays empty.
        if (context != null && !initialized) {
            packageName = this.context!!.applicationInfo.packageName
            initialized = true
        }
    }

    fun populateJson(json: JSONObject) {
        loadPackageName()
        addFields(json = json)
    }

    abstract fun addFields(json: JSONObject)

    /** The call-code entry the collectors override; codes none of them knows do nothing. */
    open fun dispatch(code: Int, vararg args: Any?): Any? = null

    val context: Context? get() = PendoCore.getAppContext()
}
