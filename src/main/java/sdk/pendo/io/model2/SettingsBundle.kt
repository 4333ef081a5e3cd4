/*
 * Holds a bundle of nine settings values, checks a few of them whenever one is built, and reads a
 * bundle back from a structured decoder. Every instance, whether built directly or by the nested
 * Serializer, passes through the same init checks, because deserializeBundle ends by calling the
 * constructor. The Serializer builds a nine-element descriptor once, when the object is
 * initialised. deserializeBundle reads elements either in fixed order or by index, records in a
 * bitmask which ones arrived, and then builds the class. The descriptor's element order, the index
 * branches in deserializeBundle and the decoder array from b() all share indices 0 to 8, so they
 * must be changed together.
 */
package sdk.pendo.io.model2

import app.flow.___5
import app.flow._u485u429
import app.flow._u5d9_10
import app.flow._u5d9_6
import app.flow.u13a1u4eb0
import app.flow.u13a2u5d7
import app.flow.u16au3c1
import app.flow.u16cu3c1
import app.flow.u3c1u13a2
import app.flow.u41du5d9
import app.flow.u480u4eb0
import app.flow.u481u908
import app.flow.u4e4cu5d9
import app.flow.u4e4du4e49
import app.flow.u909
import app.flow.ue14

import sdk.pendo.io.serial.a0
import sdk.pendo.io.serial.l0
import sdk.pendo.io.serial.m0
import sdk.pendo.io.serial.x
import sdk.pendo.io.serial.z0
import sdk.pendo.io.serializers.ObjectKeyTransformer
import sdk.pendo.io.serializers.ProfileDecoderB
import sdk.pendo.io.jvmtype.v

/**
 * equals, hashCode and toString are written out by hand but cover the same nine properties in
 * declaration order. The properties with defaults (label, filter, scope, policy, extras) may be
 * left out; name, value, count and options must always be supplied.
 */
data class SettingsBundle(
    val label: String? = null,
    val name: String,
    val value: String,
    val count: Int,
    val options: v,
    val filter: Label? = null,
    val scope: TimeRange? = null,
    val policy: Mode? = null,
    val extras: Delay? = null
) {
    /**
     * Every check throws IllegalArgumentException with the same message. For example, a
     * 43-character value fails, count 0 fails, and an empty label fails, but a null label passes.
     */
    init {
        val seed = _u5d9_10.ρ()
        // The message is built before the first require, so it is computed on every construction,
        // even when all checks pass.
        val message = u480u4eb0.ח("", (seed xor 0x7eb2).inv().toShort())
        require(value.length == 44) { message }
        require(count >= 1) { message }
        // Only a non-null label is checked, so null is accepted and an empty string is rejected.
        if (label != null) require(label.isNotEmpty()) { message }
    }

    /**
     * Each property is appended after a separator string that is built at runtime, in declaration
     * order, and the result closes with ')'. Nullable properties that are null are appended as the
     * text "null" by StringBuilder.
     */
    override fun toString(): String {
        return buildString {
            append(u16au3c1.亰("", (_u485u429.ρ() xor 0x755a).toShort())).append(label)
            append(u481u908.ธ("", (u41du5d9.ρ() xor 0xffffbb03.toInt()).toShort())).append(name)
            append(u909.___13("", (___5.ρ() xor 0x7317).toShort(), (___5.ρ() xor 0x6256).toShort())).append(value)
            append(run {
                val key = (ue14.ρ() xor 0x5f7f).toShort()
                // The array is sized by the input's char count, which is never less than its
                // code-point count, so index stays in bounds. String(codes, 0, index) keeps only
                // the filled part.
                val codes = IntArray("".length)
                val iterator = u4e4du4e49("")
                var index = 0
                while (iterator.亲י()) {
                    val codePoint = iterator.кי()
                    val charClass = u4e4cu5d9.Щ(codePoint)
                    // The shift includes index, so the same input character at two different
                    // positions gives two different outputs.
                    codes[index] = charClass.Эי(charClass.乌י(codePoint) - (key + key + index))
                    index++
                }
                String(codes, 0, index)
            }).append(count)
            append(run {
                val mask = (___5.ρ() xor 0x4e75).toShort()
                val step = (___5.ρ() xor 0x77a7).toShort()
                val codes = IntArray("".length)
                val iterator = u4e4du4e49("")
                var index = 0
                while (iterator.亲י()) {
                    val codePoint = iterator.кי()
                    val charClass = u4e4cu5d9.Щ(codePoint)
                    // Here the shift is mask xor (index * step), added to the code point rather
                    // than subtracted. For example, at index 0 the shift is just mask.
                    codes[index] = charClass.Эי((mask.toInt() xor (index * step)) + charClass.乌י(codePoint))
                    index++
                }
                String(codes, 0, index)
            }).append(options)
            append(run {
                val key = (___5.ρ() xor 0x7ac8).toShort()
                val codes = IntArray("".length)
                val iterator = u4e4du4e49("")
                var index = 0
                while (iterator.亲י()) {
                    val codePoint = iterator.кי()
                    val charClass = u4e4cu5d9.Щ(codePoint)
                    codes[index] = charClass.Эי(charClass.乌י(codePoint) - (key + index))
                    index++
                }
                String(codes, 0, index)
            }).append(filter)
            append(run {
                val first = (u13a1u4eb0.ρ() xor 0xffffb0b2.toInt()).toShort()
                val second = (u13a1u4eb0.ρ() xor 0xffff8629.toInt()).toShort()
                val codes = IntArray("".length)
                val iterator = u4e4du4e49("")
                var index = 0
                while (iterator.亲י()) {
                    val codePoint = iterator.кי()
                    val charClass = u4e4cu5d9.Щ(codePoint)
                    // The shift is first + index subtracted and second added back, so at index 0
                    // the net change is second - first.
                    codes[index] = charClass.Эי(charClass.乌י(codePoint) - (first + index) + second)
                    index++
                }
                String(codes, 0, index)
            }).append(scope)
            append(u16au3c1.ũ("", (u41du5d9.ρ() xor 0xfffffd9e.toInt()).toShort(), (u41du5d9.ρ() xor 0xffffb0e6.toInt()).toShort())).append(policy)
            append(u3c1u13a2.ई("", (u41du5d9.ρ() xor 0xffffa23d.toInt()).toShort())).append(extras)
            append(')')
        }
    }

    /**
     * Compares all nine properties, matching the set hashCode uses, so equal bundles always hash
     * equally. options, filter, scope, policy and extras are compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsBundle) return false
        return label == other.label &&
                name == other.name &&
                value == other.value &&
                count == other.count &&
                options == other.options &&
                filter == other.filter &&
                scope == other.scope &&
                policy == other.policy &&
                extras == other.extras
    }

    override fun hashCode(): Int {
        // Each null property adds 0. For a bundle whose label is null, the running value starts at
        // 0, so the next step gives just name.hashCode().
        var result = label?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + (scope?.hashCode() ?: 0)
        result = 31 * result + (policy?.hashCode() ?: 0)
        result = 31 * result + (extras?.hashCode() ?: 0)
        return result
    }

    companion object {}

    /**
     * Reads SettingsBundle through the descriptor built in init. a(d) and deserializeBundle
     * decode, b() supplies the decoders for each element, and a() returns the descriptor.
     */
    object Serializer : x<SettingsBundle> {
        /**
         * Assigned exactly once, in init. Both a() and deserializeBundle read it through a().
         */
        val descriptor: sdk.pendo.io.k2.f

        init {
            // The serial name is computed first because m0 takes it as its first argument.
            val serialName = run {
                val first = (_u5d9_6.ρ() xor 0x4aab).toShort()
                val second = (_u5d9_6.ρ() xor 0x58dc).toShort()
                val codes = IntArray("".length)
                val iterator = u4e4du4e49("")
                var index = 0
                while (iterator.亲י()) {
                    val codePoint = iterator.кי()
                    val charClass = u4e4cu5d9.Щ(codePoint)
                    codes[index] = charClass.Эי(charClass.乌י(codePoint) - (first + index) + second)
                    index++
                }
                String(codes, 0, index)
            }
            // The 9 passed to m0 matches the nine constructor properties, and each a(name, flag)
            // call below adds the element at the next index, from 0 to 8. The flag is true for
            // indices 0 and 5 to 8, the nullable properties with defaults, and false for 1 to 4,
            // the same indices whose bits make up the required mask 30 in deserializeBundle.
            descriptor = m0(serialName, this, 9).apply {
                a(run {
                    val first = (ue14.ρ() xor 0x1cd5).toShort()
                    val second = (ue14.ρ() xor 0x609).toShort()
                    val codes = IntArray("".length)
                    val iterator = u4e4du4e49("")
                    var index = 0
                    while (iterator.亲י()) {
                        val codePoint = iterator.кי()
                        val charClass = u4e4cu5d9.Щ(codePoint)
                        codes[index] = charClass.Эי(first + index + charClass.乌י(codePoint) - second)
                        index++
                    }
                    String(codes, 0, index)
                }, true)
                a(run {
                    val key = (_u485u429.ρ() xor 0x3e00).toShort()
                    val codes = IntArray("".length)
                    val iterator = u4e4du4e49("")
                    var index = 0
                    while (iterator.亲י()) {
                        val codePoint = iterator.кי()
                        val charClass = u4e4cu5d9.Щ(codePoint)
                        val table = u13a2u5d7.ρ
                        // index % table.size cycles through the table, so inputs longer than the
                        // table reuse its entries from the start.
                        codes[index] = charClass.Эי(charClass.乌י(codePoint) - (table[index % table.size].toInt() xor (key + index)))
                        index++
                    }
                    String(codes, 0, index)
                }, false)
                a(run {
                    val first = (___5.ρ() xor 0x1f5e).toShort()
                    val step = (___5.ρ() xor 0x70af).toShort()
                    val codes = IntArray("".length)
                    val iterator = u4e4du4e49("")
                    var index = 0
                    while (iterator.亲י()) {
                        val codePoint = iterator.кי()
                        val charClass = u4e4cu5d9.Щ(codePoint)
                        val table = u13a2u5d7.ρ
                        codes[index] = charClass.Эי(charClass.乌י(codePoint) - (table[index % table.size].toInt() xor (index * step + first)))
                        index++
                    }
                    String(codes, 0, index)
                }, false)
                a(run {
                    val key = (ue14.ρ() xor 0x7bca).toShort()
                    val codes = IntArray("".length)
                    val iterator = u4e4du4e49("")
                    var index = 0
                    while (iterator.亲י()) {
                        val codePoint = iterator.кי()
                        val charClass = u4e4cu5d9.Щ(codePoint)
                        codes[index] = charClass.Эי(charClass.乌י(codePoint) - (key + key + key + index))
                        index++
                    }
                    String(codes, 0, index)
                }, false)
                a(run {
                    val key = (ue14.ρ() xor 0x561e).toShort()
                    val codes = IntArray("".length)
                    val iterator = u4e4du4e49("")
                    var index = 0
                    while (iterator.亲י()) {
                        val codePoint = iterator.кי()
                        val charClass = u4e4cu5d9.Щ(codePoint)
                        codes[index] = charClass.Эי((key.toInt() xor index) + charClass.乌י(codePoint))
                        index++
                    }
                    String(codes, 0, index)
                }, false)
                a(run {
                    val first = (_u485u429.ρ() xor 0xd1d).toShort()
                    val second = (_u485u429.ρ() xor 0x22b5).toShort()
                    val codes = IntArray("".length)
                    val iterator = u4e4du4e49("")
                    var index = 0
                    while (iterator.亲י()) {
                        val codePoint = iterator.кי()
                        val charClass = u4e4cu5d9.Щ(codePoint)
                        codes[index] = charClass.Эי(first + index + charClass.乌י(codePoint) + second)
                        index++
                    }
                    String(codes, 0, index)
                }, true)
                a(run {
                    val first = (_u5d9_10.ρ() xor -15647).toShort()
                    val second = (_u5d9_10.ρ() xor 0x713f).inv().toShort()
                    val codes = IntArray("".length)
                    val iterator = u4e4du4e49("")
                    var index = 0
                    while (iterator.亲י()) {
                        val codePoint = iterator.кי()
                        val charClass = u4e4cu5d9.Щ(codePoint)
                        codes[index] = charClass.Эי(charClass.乌י(codePoint) - ((index * second) xor first.toInt()))
                        index++
                    }
                    String(codes, 0, index)
                }, true)
                // Index 7 gets its name from a single helper call instead of an inline loop, and
                // is registered with true like the other defaulted elements.
                a(u16cu3c1.י("", (u41du5d9.ρ() xor 0xffffeb10.toInt()).toShort()), true)
                a(run {
                    val key = (_u485u429.ρ() xor 0x122d).toShort()
                    val codes = IntArray("".length)
                    val iterator = u4e4du4e49("")
                    var index = 0
                    while (iterator.亲י()) {
                        val codePoint = iterator.кי()
                        val charClass = u4e4cu5d9.Щ(codePoint)
                        val table = u13a2u5d7.ρ
                        codes[index] = charClass.Эי((table[index % table.size].toInt() xor (key + key + index)) + charClass.乌י(codePoint))
                        index++
                    }
                    String(codes, 0, index)
                }, true)
            }
        }

        /**
         * Delegates to deserializeBundle so that the decoding logic can also be called directly.
         */
        override fun a(d: sdk.pendo.io.l2.c): SettingsBundle {
            return deserializeBundle(d)
        }

        fun deserializeBundle(d: sdk.pendo.io.l2.c): SettingsBundle {
            val descriptor = a()
            // c is opened on this descriptor and is closed by c.a(descriptor) once all reads are
            // done.
            val c = d.d(descriptor)
            var label: String? = null
            var name: String? = null
            var value: String? = null
            var count: Int = 0
            var options: v? = null
            var filter: Label? = null
            var scope: TimeRange? = null
            var policy: Mode? = null
            var extras: Delay? = null
            // Bit n is set once element n has been read
            var seen = 0
            // When c.e() is true, all nine elements are read in index order with no earlier value,
            // and seen is set to 511 (0x1FF, all nine bits). The missing-field check therefore
            // always passes on this path.
            if (c.e()) {
                label = c.a(descriptor, 0, z0.a, null)
                name = c.g(descriptor, 1)
                value = c.g(descriptor, 2)
                count = c.a(descriptor, 3)
                options = c.b(descriptor, 4, ProfileDecoderB(), null)
                filter = c.a(descriptor, 5, Label.serializer(), null)
                scope = c.a(descriptor, 6, TimeRange.TimeRangeSerializer, null)
                policy = c.a(descriptor, 7, Mode.ModeSerializer, null)
                extras = c.a(descriptor, 8, ObjectKeyTransformer(), null)
                seen = 511
            } else {
                // Asks c for the next element index until it returns -1. Each branch sets its own
                // bit. If an index repeats, the later read replaces the earlier one, and the
                // nullable or c.b reads also receive the previous value. Any index outside -1 to 8
                // throws sdk.pendo.io.i2.g carrying that index.
                var idx: Int
                do {
                    idx = c.e(descriptor)
                    when (idx) {
                        -1 -> { }
                        0 -> {
                            label = c.a(descriptor, 0, z0.a, label)
                            seen = seen or 1
                        }
                        1 -> {
                            name = c.g(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            value = c.g(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            // count keeps 0 if it never arrives. The mask check below catches that
                            // case, and an explicit 0 is rejected later by init.
                            count = c.a(descriptor, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            // options is the only element read with c.b, and the only non-nullable
                            // one that takes a decoder. Its previous value is passed in.
                            options = c.b(descriptor, 4, ProfileDecoderB(), options)
                            seen = seen or 0x10
                        }
                        5 -> {
                            filter = c.a(descriptor, 5, Label.serializer(), filter)
                            seen = seen or 0x20
                        }
                        6 -> {
                            scope = c.a(descriptor, 6, TimeRange.TimeRangeSerializer, scope)
                            seen = seen or 0x40
                        }
                        7 -> {
                            policy = c.a(descriptor, 7, Mode.ModeSerializer, policy)
                            seen = seen or 0x80
                        }
                        8 -> {
                            extras = c.a(descriptor, 8, ObjectKeyTransformer(), extras)
                            seen = seen or 0x100
                        }
                        else -> throw sdk.pendo.io.i2.g(idx)
                    }
                } while (idx != -1)
            }
            // The structure is ended before the missing-field check, so c is closed even when a
            // required element was absent.
            c.a(descriptor)
            // name, value, count and options (bits 1 to 4) have no default
            if (30 != (30 and seen)) {
                // For example, seen = 0x1D (bits 0, 2, 3 and 4) gives 30 and 0x1D = 28, which is
                // not 30, so l0.a receives seen, the mask and the descriptor, and name (bit 1) is
                // the missing element.
                l0.a(seen, 30, a())
            }
            // name, value and options are asserted non-null, and the constructor's init then
            // checks value's length, count and label.
            return SettingsBundle(label, name!!, value!!, count, options!!, filter, scope, policy, extras)
        }

        /**
         * Keeps the interface's default behaviour.
         */
        override fun c(): Array<sdk.pendo.io.i2.b<*>> {
            return super.c()
        }

        /**
         * Returns one decoder per element, in descriptor order. Only indices 0 and 5 to 8, the
         * nullable properties, are wrapped with sdk.pendo.io.j2.a.a. The single z0.a instance
         * serves indices 0 to 2, and a0.a serves count. Each entry must match the decoder
         * deserializeBundle uses at the same index.
         */
        override fun b(): Array<sdk.pendo.io.i2.b<*>> {
            val stringDecoder = z0.a
            return arrayOf<sdk.pendo.io.i2.b<*>>(
                sdk.pendo.io.j2.a.a(stringDecoder),
                stringDecoder,
                stringDecoder,
                a0.a,
                ProfileDecoderB(),
                sdk.pendo.io.j2.a.a(Label.serializer()),
                sdk.pendo.io.j2.a.a(TimeRange.TimeRangeSerializer),
                sdk.pendo.io.j2.a.a(Mode.ModeSerializer),
                sdk.pendo.io.j2.a.a(ObjectKeyTransformer())
            )
        }

        /**
         * Returns the instance built in init, so every caller shares one descriptor.
         */
        override fun a(): sdk.pendo.io.k2.f {
            return descriptor
        }
    }
}
