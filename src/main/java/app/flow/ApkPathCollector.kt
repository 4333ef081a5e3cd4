/*
 * Collects the app's package file paths through reflection and routes numbered static and instance
 * operations through two switch methods. getApkPaths gets a first context from a static method to
 * learn the package name, and takes a package manager from a second context. It asks that manager
 * for the app's ApplicationInfo, then reads a single path field and a split path array from it.
 * Every class, method and field name is rebuilt at run time from encoded text, using keys taken
 * from the key objects. Failures after the manager is obtained return the paths gathered so far,
 * while earlier failures propagate to the caller.
 */
package app.flow

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.CancellableContinuation

/**
 * Keeps a cancellable continuation so that run can pass it to the coroutines frame callback
 * helper, and call exposes the same id switch to other callers.
 */
class ApkPathCollector(@JvmField val continuation: CancellableContinuation<*>) : Runnable {
    companion object {
        @JvmStatic
        fun getApkPaths(): List<String?> {
            // The key is DispatchKey's value xor-ed with a constant, narrowed to a Short before
            // decoding.
            val ownerClass = Class.forName(ClassNameCipher.decode("", (DispatchKey.value() xor 0x1b83).toShort()))
            // memberMask is used only as the second key when decoding the method name below.
            val memberMask = MaskKey.value() xor 0xd3e3
            val contextGetter = ownerClass.getDeclaredMethod(
                MemberNameCipher.decode(
                    "",
                    (SaltKey.value() xor 0x3d25).toShort(),
                    (SaltKey.value() xor memberMask).toShort()
                )
            )
            // The getter is invoked with a null receiver, so it must be static.
            val context = try {
                contextGetter.isAccessible = true
                contextGetter.invoke(null)
            } catch (e: InvocationTargetException) {
                // InvocationTargetException only wraps what the called method threw, so the cause
                // is rethrown to surface the real error; nothing in getApkPaths catches it, so the
                // call fails instead of returning a list.
                throw e.cause ?: e
            }
            // This package name is the one the lookup method is asked about later.
            val currentPackageName = (context as Context).packageName
            val contextSourceClass = Class.forName(
                OwnerNameCipher.decode(
                    "",
                    (ShiftKey.value() xor 0xeca8).toShort(),
                    (ShiftKey.value() xor 0xb587).toShort()
                )
            )
            // Decodes the name of the static method that yields the second context
            val methodNameKey = (MaskKey.value() xor 0x8494).toShort()
            // The array is sized by the encoded text's length, which bounds the number of code
            // points the reader can yield.
            val methodNameCodes = IntArray("".length)
            val methodNameReader = CharReader("")
            var methodNameLength = 0
            while (methodNameReader.hasNext()) {
                val codePoint = methodNameReader.next()
                val codec = CharCodec.of(codePoint)
                // Each output character is the decoded input plus the key plus its index, so two
                // equal input characters decode differently at positions 0 and 1.
                methodNameCodes[methodNameLength] = codec.encode(methodNameKey + methodNameLength + codec.decode(codePoint))
                methodNameLength++
            }
            val contextSourceMethod = contextSourceClass.getDeclaredMethod(String(methodNameCodes, 0, methodNameLength))
            val sourceContext = try {
                contextSourceMethod.isAccessible = true
                contextSourceMethod.invoke(null)
            } catch (e: InvocationTargetException) {
                throw e.cause ?: e
            }
            // The package manager comes from the second context, while the package name came from
            // the first.
            val packageManager = (sourceContext as Context).packageManager
            val apkPaths = mutableListOf<String?>()
            // From here on, any failure returns apkPaths, which is still empty at this point.
            val managerClassName = TypeNameCipher.decode("", (SaltKey.value() xor 0x2e95).toShort())
            val managerClass = try {
                Class.forName(managerClassName)
            } catch (e: Throwable) {
                return apkPaths
            }
            // The lookup method is found by its exact signature: a decoded reference type followed
            // by primitive int.
            val parameterTypes = arrayOfNulls<Class<*>>(2)
            // Decodes the name of the first parameter type of the lookup method
            val typeSeed = (OffsetKey.value() xor 0xa039).toShort()
            val typeStep = (OffsetKey.value() xor 0x8ee0).toShort()
            val typeNameCodes = IntArray("".length)
            val typeNameReader = CharReader("")
            var typeNameLength = 0
            while (typeNameReader.hasNext()) {
                val codePoint = typeNameReader.next()
                val codec = CharCodec.of(codePoint)
                // The table entry cycles with the index modulo the table size, so with four
                // entries, index 5 uses entry 1.
                val table = KeyTable.values
                typeNameCodes[typeNameLength] = codec.encode(
                    (table[typeNameLength % table.size].toInt() xor (typeSeed + typeSeed + typeNameLength * typeStep)) +
                        codec.decode(codePoint)
                )
                typeNameLength++
            }
            val parameterTypeName = String(typeNameCodes, 0, typeNameLength)
            val invokeArgs = try {
                parameterTypes[0] = Class.forName(parameterTypeName)
                parameterTypes[1] = Int::class.javaPrimitiveType
                // The arguments match the two parameter slots: the package name and a flags value
                // of 0.
                arrayOf<Any?>(currentPackageName, 0)
            } catch (e: Throwable) {
                return apkPaths
            }
            val infoMethodName = MethodNameCipher.decode("", (MaskKey.value() xor 0xb663).toShort())
            val info = try {
                // getMethod only finds public methods, inherited ones included, so a non-public
                // lookup method would throw here and return the empty list.
                val method = managerClass.getMethod(infoMethodName, *parameterTypes)
                val result = try {
                    method.isAccessible = true
                    method.invoke(packageManager, *invokeArgs)
                } catch (e: InvocationTargetException) {
                    throw e.cause ?: e
                }
                // A result of another type fails this cast, which is caught below and returns the
                // empty list.
                result as ApplicationInfo?
            } catch (e: Throwable) {
                return apkPaths
            }
            // Decodes the class that declares the path fields
            val infoClassKey = (PadKey.value() xor 0x38ff).toShort()
            val infoClassCodes = IntArray("".length)
            val infoClassReader = CharReader("")
            var infoClassLength = 0
            while (infoClassReader.hasNext()) {
                val codePoint = infoClassReader.next()
                val codec = CharCodec.of(codePoint)
                // The key is added twice, together with the index, to each decoded character.
                infoClassCodes[infoClassLength] = codec.encode(infoClassKey + infoClassKey + infoClassLength + codec.decode(codePoint))
                infoClassLength++
            }
            val infoClassName = String(infoClassCodes, 0, infoClassLength)
            // Decodes the name of the single path field
            val dirFieldKey = (OffsetKey.value() xor 0xaad3).toShort()
            val dirFieldCodes = IntArray("".length)
            val dirFieldReader = CharReader("")
            var dirFieldLength = 0
            while (dirFieldReader.hasNext()) {
                val codePoint = dirFieldReader.next()
                val codec = CharCodec.of(codePoint)
                // Here the index is xor-ed with the key and subtracted, rather than added as in
                // the other decoders.
                dirFieldCodes[dirFieldLength] = codec.encode(codec.decode(codePoint) - (dirFieldLength xor dirFieldKey.toInt()))
                dirFieldLength++
            }
            val dirFieldName = String(dirFieldCodes, 0, dirFieldLength)
            // If the field is missing or info is null, sourceDir stays null, because the get on
            // the instance field throws and the error is swallowed.
            var sourceDir: Any? = null
            try {
                val field = Class.forName(infoClassName).getField(dirFieldName)
                field.isAccessible = true
                sourceDir = field.get(info)
            } catch (e: Throwable) {
                // a missing field leaves the value null
            }
            try {
                // A null sourceDir is still added as a null element, so the list then holds one
                // entry.
                apkPaths.add(sourceDir as String?)
                // Below API level 21, the list returns with only this first path and the split
                // lookup is skipped.
                if (Build.VERSION.SDK_INT < 21) {
                    return apkPaths
                }
            } catch (e: Throwable) {
                return apkPaths
            }
            // Decodes the class that declares the split path field
            val splitClassKey = (ShiftKey.value() xor 0xc414).toShort()
            val splitClassStep = (ShiftKey.value() xor 0xe849).toShort()
            val splitClassCodes = IntArray("".length)
            val splitClassReader = CharReader("")
            var splitClassLength = 0
            while (splitClassReader.hasNext()) {
                val codePoint = splitClassReader.next()
                val codec = CharCodec.of(codePoint)
                splitClassCodes[splitClassLength] =
                    codec.encode(codec.decode(codePoint) - (splitClassKey + splitClassLength) - splitClassStep)
                splitClassLength++
            }
            val splitClassName = String(splitClassCodes, 0, splitClassLength)
            // Decodes the name of the split path field
            val splitFieldKey = (PadKey.value() xor 0x65fe).toShort()
            val splitFieldCodes = IntArray("".length)
            val splitFieldReader = CharReader("")
            var splitFieldLength = 0
            while (splitFieldReader.hasNext()) {
                val codePoint = splitFieldReader.next()
                val codec = CharCodec.of(codePoint)
                splitFieldCodes[splitFieldLength] =
                    codec.encode(codec.decode(codePoint) - (splitFieldKey + splitFieldKey + splitFieldLength))
                splitFieldLength++
            }
            val splitFieldName = String(splitFieldCodes, 0, splitFieldLength)
            // Stays null when the class or field cannot be found or read.
            var splitDirs: Any? = null
            try {
                val field = Class.forName(splitClassName).getField(splitFieldName)
                field.isAccessible = true
                splitDirs = field.get(info)
            } catch (e: Throwable) {
                // a missing field leaves the value null
            }
            try {
                // A null or non-array value fails the cast, so the list keeps only its first
                // entry. For example, a path with no split entries yields a one-element list.
                apkPaths.addAll((splitDirs as Array<String?>).asList())
            } catch (e: Throwable) {
                return apkPaths
            }
            return apkPaths
        }

        // Runs the static operation that the id selects
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun callStatic(id: Int, vararg args: Any?): Any? {
            // The id is reduced modulo a divisor derived from DispatchKey. Any remainder other
            // than 2, 3, 5 or 6 returns null.
            return when (id % (0x3a11b7a xor DispatchKey.value())) {
                2 -> {
                    val values = args[0] as FloatArray
                    val predicate = args[1] as (Float) -> Boolean
                    // For an empty array, this returns true.
                    values.all { predicate(it) }
                }
                3 -> {
                    val values = args[0] as IntArray
                    val predicate = args[1] as (Int) -> Boolean
                    var matched: Int? = null
                    var found = false
                    for (element in values) {
                        if (predicate(element)) {
                            if (found) {
                                // A second match throws at once. For example, with [1, 2, 3] and a
                                // predicate of "greater than 1", the match on 3 throws after 2 was
                                // taken.
                                throw IllegalArgumentException(
                                    ErrorTextCipher.decode("", (PadKey.value() xor 0x2fce).toShort())
                                )
                            }
                            matched = element
                            found = true
                        }
                    }
                    if (!found) {
                        // No match at all also throws, so the case returns only when exactly one
                        // element matches, for example 2 for [1, 2, 3] with an "is even"
                        // predicate.
                        throw NoSuchElementException(MessageCipher.decode("", (TwistKey.value() xor 0x1906).toShort()))
                    }
                    matched as Int
                }
                5 -> {
                    val values = args[0] as LongArray
                    val predicate = args[1] as (Long) -> Boolean
                    // Returns -1 when no element matches.
                    values.indexOfFirst { predicate(it) }
                }
                // A null argument gives an empty set; anything else gives a set with one element.
                6 -> setOfNotNull(args[0])
                else -> null
            }
        }
    }

    // Runs the instance operation that the id selects
    private fun dispatch(id: Int, vararg args: Any?): Any? {
        // Uses the same divisor as callStatic. Only a remainder of 3272 does any work, and every
        // other id returns null.
        when (id % (0x3a11b7a xor DispatchKey.value())) {
            3272 -> {
                // The library keeps this helper private, so its synthetic accessor is called
                val frameHelper = Class.forName("kotlinx.coroutines.android.HandlerDispatcherKt")
                    .getDeclaredMethod(
                        "access\$updateChoreographerAndPostFrameCallback",
                        CancellableContinuation::class.java
                    )
                try {
                    // The helper is static, so it is invoked with a null receiver and the stored
                    // continuation is its only argument.
                    frameHelper.invoke(null, continuation)
                } catch (e: InvocationTargetException) {
                    throw e.cause ?: e
                }
                return null
            }
            else -> return null
        }
    }

    override fun run() {
        // run always passes the fixed id 190050, so its effect depends on that id's remainder
        // under the divisor.
        dispatch(190050)
    }

    fun call(id: Int, vararg args: Any?): Any? = dispatch(id, *args)
}
