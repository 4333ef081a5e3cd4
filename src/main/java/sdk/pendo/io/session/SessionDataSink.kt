/*
 * Sink contract for session data; the one- and two-argument update and sendSessionData defaults
 * all route into sendSessionDataWithDeviceInfo.
 */
package sdk.pendo.io.session

import sdk.pendo.io.models.SessionData

interface SessionDataSink {
    fun sendSessionDataWithDeviceInfo(sessionData: SessionData?, deviceJson: Boolean)
    fun sendSessionData(sessionData: SessionData?) {
        sendSessionDataWithDeviceInfo(sessionData, false)
    }
    fun setSent(sent: Boolean)
    fun setPersistedSent(persistedSent: Boolean)
    /**
     * Default implementations pass deviceJson as false.
     */
    fun update(sessionData: SessionData?) = sendSessionData(sessionData)
    fun update(sessionData: SessionData?, deviceJson: Boolean) = sendSessionDataWithDeviceInfo(sessionData, deviceJson)
    fun setVisitorDataCleared(cleared: Boolean)
    fun setAccountDataCleared(cleared: Boolean)
}
