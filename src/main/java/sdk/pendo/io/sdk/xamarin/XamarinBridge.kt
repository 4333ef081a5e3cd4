package sdk.pendo.io.sdk.xamarin

/**
 * Bridge between the SDK and a Xamarin host.
 */
interface XamarinBridge {

    fun dispatch(code: Int, vararg args: Any?): Any?

    /**
     * Retrieves the identifier of the currently active screen.
     *
     * @return A [String] representing the current screen's ID.
     */
    fun getScreenId(): String

    /**
     * Checks whether the current page is a FlyoutPage.
     *
     * @return `true` if it is a FlyoutPage; otherwise, `false`.
     */
    fun isFlyoutPage(): Boolean

    /**
     * Adds a listener for the FlyoutPage drawer events.
     *
     * @param listener The listener to add.
     */
    fun addFlyoutListener(listener: XamarinFlyoutPageListener)

    /**
     * Notifies the SDK that the layout has changed.
     */
    fun onLayoutChanged()
}
