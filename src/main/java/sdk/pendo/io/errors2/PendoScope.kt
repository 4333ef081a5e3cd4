package sdk.pendo.io.errors2

import android.content.Context
import app.flow.CacheSeed
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.KeyTable
import app.flow.NameSeed
import app.flow.PairDecoder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sdk.pendo.io.guide.FileHelper
import sdk.pendo.io.session.BootstrapManager

object PendoScope : CoroutineScope {

    @JvmField
    val job: CompletableJob = Job()

    /**
     * Coroutine context backed by [job] and the IO dispatcher.
     */
    @JvmField
    val dispatchCoroutineContext: CoroutineContext = job + Dispatchers.IO

    /**
     * Reads a value through [FileHelper.readCacheFile].
     *
     * @param context The context used to reach the cache.
     * @return The value read, or null.
     */
    @JvmStatic
    fun getKey(context: Context): String? {
        val shift = (NameSeed.seed() xor -7936).toShort()
        val chars = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val codePoint = reader.next()
            val charClass = CharCodec.of(codePoint)
            val value = charClass.decode(codePoint)
            val mask = KeyTable.keys[index % KeyTable.keys.size]
            chars[index] = charClass.encode(((shift + shift + index) xor mask.toInt()) + value)
            index++
        }
        return FileHelper.readCacheFile(context, String(chars, 0, index))
    }

    /**
     * Calls [FileHelper.deleteFromCache] and returns its result.
     *
     * @param context The context used to reach the cache.
     */
    @JvmStatic
    fun isConfigured(context: Context): Boolean {
        val seed1 = CacheSeed.seed()
        val seed2 = CacheSeed.seed()
        return FileHelper.deleteFromCache(
            context,
            PairDecoder.decode(
                "",
                ((seed1 or -16750) and (seed1.inv() or 16749)).toShort(),
                ((seed2 or -23299) and (seed2.inv() or 23298)).toShort()
            )
        )
    }

    /**
     * Launches a coroutine that passes the value from [getKey] to the [BootstrapManager].
     *
     * @param context The application context.
     * @return The launched job.
     */
    @JvmStatic
    fun getSession(context: Context): Job = launch {
        val data = getKey(context)
        BootstrapManager.getInstance().setStoredData(data)
    }

    /**
     * Launches a coroutine that writes the given key through [FileHelper.writeTextToCache].
     *
     * @param context The context used to reach the cache.
     * @param key The text to write.
     * @return The launched job.
     */
    @JvmStatic
    fun createSession(context: Context, key: String): Job = launch {
        val seed = NameSeed.seed()
        val mask = ((seed or -628) and (seed.inv() or 627)).toShort()
        val step = (NameSeed.seed() xor -9188).toShort()
        val chars = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val codePoint = reader.next()
            val charClass = CharCodec.of(codePoint)
            chars[index] = charClass.encode(charClass.decode(codePoint) - ((index * step) xor mask.toInt()))
            index++
        }
        FileHelper.writeTextToCache(context, key, String(chars, 0, index))
    }

    override val coroutineContext: CoroutineContext get() = dispatchCoroutineContext
}
