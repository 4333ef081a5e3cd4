package sdk.pendo.io.sdk.react

import android.view.View
import java.util.concurrent.ConcurrentHashMap

/**
 * The host platform the SDK runs under (set from the bridge that joins it) and its version.
 * Types 5 and 6 are the Xamarin bridge's (PendoCore sets them); 1 to 3 are the React Native ones.
 */
object PlatformStateManager {

    @Volatile
    private var platformType = 0

    @Volatile
    private var platformVersion: String? = null

    private var screenName: String? = null

    private val clickableElements = ConcurrentHashMap<Int, View>()

    fun platformVersion(): String? = platformVersion

    /** Set by the host (the Xamarin bridge's app) before PendoCore.setOptions reads it. */
    fun setPlatformVersion(version: String?) {
        platformVersion = version
    }

    fun getPlatformType(): Int = platformType

    fun setPlatformType(type: Int) {
        platformType = type
    }

    @JvmStatic
    fun isXamarinApp(): Boolean = platformType == 5 || platformType == 6

    @JvmStatic
    fun isReactNativeApp(): Boolean = platformType in 1..3

    @JvmStatic
    fun isNotReactNativeApp(): Boolean = !isReactNativeApp()

    @JvmStatic
    fun isReactNativeAnalyticsEnabled(): Boolean = isReactNativeApp()

    @JvmStatic
    fun useClickableElementsFromJS(): Boolean = isReactNativeApp()

    @JvmStatic
    fun getClickableElements(): Map<Int, View> = clickableElements

    /** The root views that make up a screen: under React Native they are all in the window's root. */
    @JvmStatic
    fun getReactRoots(rootView: View): HashSet<View> = hashSetOf(rootView)

    fun getScreenName(): String? = screenName
}
