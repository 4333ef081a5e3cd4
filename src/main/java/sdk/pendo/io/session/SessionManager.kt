/*
 * Singleton sink that turns session data into a JSON payload and hands it to BootstrapManager to
 * start a session. It also keeps three boolean BehaviorSubjects and two cleared flags that other
 * code sets and reads. sendSessionDataWithDeviceInfo optionally adds device info, then adds either
 * the JWT and signing key name or the visitor and account JSON. It then starts the session with
 * flags saying which ids were given. Each subject starts at false and replays its latest value to
 * new subscribers. A JSONException is logged and no session is started.
 */
package sdk.pendo.io.session

import org.json.JSONException
import org.json.JSONObject

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.ConditionRegulator
import app.flow.KeyTable
import app.flow.LabelDecoder
import app.flow.NoiseSource
import app.flow.SaltSource
import app.flow.SeedSourceFive
import app.flow.TextDecoder

import sdk.pendo.io.device.DeviceInfoCollector
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.models.JWTSessionData
import sdk.pendo.io.models.SessionData
import io.reactivex.rxjava3.subjects.BehaviorSubject

object SessionManager: SessionDataSink {
    private var persistedSendingState = BehaviorSubject.createDefault(false)
    private var sessionDataSentState = BehaviorSubject.createDefault(false)
    private var analyticsSentState = BehaviorSubject.createDefault(false)


    fun getPersistedSendingState(): BehaviorSubject<Boolean> {
        return persistedSendingState
    }

    override fun sendSessionDataWithDeviceInfo(sessionData: SessionData?, deviceJson: Boolean) {
        // Null input does nothing: no payload is built and no session starts.
        if (sessionData == null) {
            return
        }

        try {
            // JSON key names are decoded at runtime
            val consumerData = JSONObject().apply {
                if (deviceJson) {
                    val deviceInfo = JSONObject().apply {
                        DeviceInfoCollector.instance.addFields(this)
                    }.getJSONObject(DeviceInfoCollector.jsonKey)
                    put(
                        ConditionRegulator.`fun`("", (SaltSource.seed() xor 0x55c3).toShort()), deviceInfo
                    )
                }
            }

            if (sessionData is JWTSessionData) {
                // The payload key name is built character by character: each code is turned into a
                // value by its CharCodec class, offset by a KeyTable entry XORed with the mask
                // doubled plus the position, then turned back into a code.
                val jwtMask = (SeedSourceFive.seed() xor 0x6b03).toShort()
                // The array is sized to the source length, so each produced code has a slot.
                val jwtCodes = IntArray("".length)
                val jwtReader = CharReader("")
                var jwtLength = 0
                while (jwtReader.hasNext()) {
                    val code = jwtReader.next()
                    val charClass = CharCodec.of(code)
                    val value = charClass.toValue(code)
                    val keys = KeyTable.keys
                    // The key index wraps by modulo, so the table is reused cyclically for sources
                    // longer than the table.
                    val key = keys[jwtLength % keys.size].toInt()
                    jwtCodes[jwtLength] = charClass.fromValue((key xor (jwtMask * 2 + jwtLength)) + value)
                    jwtLength++
                }
                val jwt = String(jwtCodes, 0, jwtLength)
                consumerData.put(jwt, sessionData.jwt)

                val signingBase = (SaltSource.seed() xor 0x23ed).toShort()
                val signingStep = (SaltSource.seed() xor 0x658a).toShort()
                val signingCodes = IntArray("".length)
                val signingReader = CharReader("")
                var signingLength = 0
                while (signingReader.hasNext()) {
                    val code = signingReader.next()
                    val charClass = CharCodec.of(code)
                    val value = charClass.toValue(code)
                    val keys = KeyTable.keys
                    val key = keys[signingLength % keys.size].toInt()
                    // Unlike the JWT loop, the XOR input here is twice the base plus the position
                    // times the step, so the offset grows linearly with each character.
                    val mixed = signingBase + signingBase + signingLength * signingStep
                    signingCodes[signingLength] = charClass.fromValue((mixed xor key) + value)
                    signingLength++
                }
                val signingKeyName = String(signingCodes, 0, signingLength)
                consumerData.put(signingKeyName, sessionData.signingKeyName)
            } else {
                // The null checks below test the original sessionData, while the values put are
                // taken from the returned copy.
                val extractedData = sessionData.removeDuplicatesKeepingOriginalKeys()
                if (sessionData.visitorData != null) {
                    consumerData.put(
                        TextDecoder.decode("", (NoiseSource.seed() xor 0x67c4.inv()).toShort()),
                        JSONObject(extractedData.visitorData)
                    )
                }
                if (sessionData.accountData != null) {
                    consumerData.put(
                        LabelDecoder.decode("", (SeedSourceFive.seed() xor 0x27d5).toShort()),
                        JSONObject(extractedData.accountData)
                    )
                }
            }

            // These flags follow the original sessionData in both branches, so a JWT session still
            // reports visitor or account data as provided when those fields are set.
            var accountIdProvided = false
            var visitorIdProvided = false
            if (sessionData.visitorData != null) {
                visitorIdProvided = true
            }
            if (sessionData.accountData != null) {
                accountIdProvided = true
            }
            BootstrapManager.getInstance().startSession(
                sessionData,
                consumerData,
                accountIdProvided,
                visitorIdProvided
            )
        } catch (e: JSONException) {
            PendoLogger.e(e, e.message)
        }

    }

    /**
     * Plain flags changed only through their setters; the send path above does not read them.
     */
    private var visitorCleared = false
    private var accountCleared = false

    fun isVisitorDataCleared(): Boolean = visitorCleared

    fun isAccountDataCleared(): Boolean = accountCleared

    override fun setVisitorDataCleared(cleared: Boolean) {
        visitorCleared = cleared
    }

    override fun setAccountDataCleared(cleared: Boolean) {
        accountCleared = cleared
    }

    override fun setPersistedSent(persistedSent: Boolean) {
        // onNext pushes the value to current subscribers and makes it the value replayed to later
        // ones.
        persistedSendingState.onNext(persistedSent)
    }
    fun getSessionDataSentState(): BehaviorSubject<Boolean> {
        return sessionDataSentState
    }
    override fun setSent(sent: Boolean) {
        sessionDataSentState.onNext(sent)
    }

    fun getAnalyticsSentState(): BehaviorSubject<Boolean> {
        return analyticsSentState
    }
    /**
     * Not part of SessionDataSink; it only feeds analyticsSentState.
     */
    fun setFinishedSendingPersisted(finishedSendingPersistedAnalytics: Boolean) {
        analyticsSentState.onNext(finishedSendingPersistedAnalytics)
    }
}
