/*
 * Builds a set of text values once, when the singleton and its nested Labels and Tokens objects
 * are first loaded, and serves them through integer selectors. Each field is computed in
 * declaration order: it draws values from seed sources, derives short keys with bitwise mixing,
 * and either runs an inline per-character loop over CharReader and CharCodec or hands the text and
 * keys to a helper decoder. Every selector reduces its argument modulo a value mixed with
 * SeedState.getSeed() and maps the remainder to one field. Accessor adds one more hop, sending its
 * remainders to Strings' own numbered getters.
 */
package sdk.pendo.io.deviceinfo

import app.flow.ArchiveReader
import app.flow.ArgChecker
import app.flow.ArrayIterable
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.CollectionOps
import app.flow.CombineFlow
import app.flow.ConstantProvider485
import app.flow.IndexedMapIterator
import app.flow.PairKeySource
import app.flow.ParameterCountComparator
import app.flow.RandomSource
import app.flow.RandomSource2
import app.flow.SeedSourceFive
import app.flow.SeedState
import app.flow.SemaphoreCancelHandler
import app.flow.ShortKeySource
import app.flow.SingleKeyDecoder
import app.flow.StringDecoderA
import app.flow.StringDecoderC
import app.flow.StringDecoderF
import app.flow.TransformingCollector5

// Every value is decoded from an obfuscated literal when the object is initialized.
object Strings {
    /**
     * Both instance and constant return this same singleton, so reading fields through either is
     * the same as naming Strings directly.
     */
    val instance: Strings get() = this

    /** The device fields' JSON keys; their hidden texts have no source here, so each is the empty text. */
    val constant: Strings get() = this
    val fixedValueKey = ""
    val eTypeDynamicStreamName = ""
    val addLogo = ""
    val amount = ""
    val sharpFilter = ""
    val topEnd = ""
    /**
     * Fields run in order during object init, so each one's calls to its seed source happen in
     * declaration order; moving a field changes which values it draws.
     */
    val textB = run { val _k2 = (RandomSource.nextInt() xor 0xffff85b0.toInt()).toShort();
    val _raw = "";
    CombineFlow.decryptString(_raw, _k2) }
    val textC = run {
    val _seed = SeedSourceFive.nextValue()
    val _key = (_seed xor 0x5b8d).toShort().toInt()
    val _seed2 = SeedSourceFive.nextValue()
    // Since 25098 is 0x620a, this mix of AND, OR and inv() equals _seed2 xor 0x620a.
    val _mask = ((25098.inv() and _seed2) or (_seed2.inv() and 0x620a)).toShort().toInt()
    val _raw = ""
    val _out = kotlin.IntArray(_raw.length)
    val _reader = CharReader(_raw)
    var _i = 0
    while (_reader.hasNext()) {
        val _orig = _reader.nextChar()
        val _charClass = CharCodec.forCode(_orig)
        // _out holds one Int per character read, and _i counts the slots filled, so String(_out,
        // 0, _i) builds the text from only those values.
        val _posInRun = _charClass.encodedLength(_orig)
        val _idx = _posInRun - (_key + _i)
        // (a and b) + (a or b) equals a + b; for example 5 and 3 give 1 + 7 = 8. So this passes
        // (_posInRun - _key - _i) + _mask to mapChar.
        _out[_i] = _charClass.mapChar((_idx and _mask) + (_idx or _mask))
        ++_i
    }
    String(_out, 0, _i)
    }
    val textD = run {
    val _seed = SeedSourceFive.nextValue()
    // 18215 is 0x4727, so _key is _seed xor 0x4727; in the next step 11390 is 0x2c7e, so _upper is
    // _seed2 xor 0x2c7e.
    val _key = ((18215.inv() and _seed) or (_seed.inv() and 0x4727)).toShort().toInt()
    val _seed2 = SeedSourceFive.nextValue()
    val _upper = ((_seed2 or 0x2c7e) and (_seed2.inv() or 11390.inv())).toShort().toInt()
    val _raw = ""
    val _out = kotlin.IntArray(_raw.length)
    val _reader = CharReader(_raw)
    var _i = 0
    while (_reader.hasNext()) {
        val _orig = _reader.nextChar()
        val _charClass = CharCodec.forCode(_orig)
        val _posInRun = _charClass.encodedLength(_orig)
        _out[_i] = _charClass.mapChar(_key + _i + _posInRun - _upper)
        // Uses the same sum identity with 1, so this is _i + 1.
        _i = (_i and 1) + (_i or 1)
    }
    String(_out, 0, _i)
    }
    val textE = run { val _k3 = (ShortKeySource.nextValue() xor 0xffff8f49.toInt()).toShort();
    val _raw = "";
    StringDecoderA.decodeText(_raw, _k3) }
    val textF = run { val _seed3 = PairKeySource.nextValue();
    val _seed4 = PairKeySource.nextValue();
    // (s or c) and (s.inv() or c.inv()) equals s xor c, and 19276 is 0x4b4c, so _k5 is _seed3 xor
    // 0x4b4c; likewise 2560 is 0xa00, so _k6 is _seed4 xor 0xa00.
    val _k5 = ((_seed3 or 0x4b4c) and (_seed3.inv() or 19276.inv())).toShort();
    val _k6 = ((2560.inv() and _seed4) or (_seed4.inv() and 0xa00)).toShort();
    val _raw = "";
    SemaphoreCancelHandler.decodeString(_raw, _k5, _k6) }
    val textG = run { val _seed5 = RandomSource2.initAndGetInt();
    // The hex constant and -26055 are the same Int, so this pattern reduces to _seed5 xor that
    // value; the _k9, _k10, _k11 and _k12 lines below follow the same pattern.
    val _k7 = ((_seed5 or 0xffff9a39.toInt()) and (_seed5.inv() or (-26055).inv())).toShort();
    val _raw = "";
    ParameterCountComparator.unscramble(_raw, _k7) }
    val textH = run {
    val _seed = RandomSource.nextInt()
    val _key = (((-22126).inv() and _seed) or (_seed.inv() and 0x566d.inv())).toShort().toInt()
    val _raw = ""
    val _out = kotlin.IntArray(_raw.length)
    val _reader = CharReader(_raw)
    var _i = 0
    while (_reader.hasNext()) {
        val _orig = _reader.nextChar()
        val _charClass = CharCodec.forCode(_orig)
        val _posInRun = _charClass.encodedLength(_orig)
        // (k or i) and (k.inv() or i.inv()) is k xor i, so each character maps from (_key xor _i)
        // + _posInRun.
        val _idx = ((_key or _i) and (_key.inv() or _i.inv())) + _posInRun
        _out[_i] = _charClass.mapChar(_idx)
        var _carry = 1
        // Adds _carry into _i with XOR for the sum and shifted AND for the carry, ending when no
        // carry is left; for _i = 3 it goes (2, carry 2), (0, carry 4), (4, carry 0). So _i ends
        // as _i + 1.
        while (_carry != 0) { val _tmp = _i xor _carry; _carry = (_i and _carry) shl 1; _i = _tmp }
    }
    String(_out, 0, _i)
    }
    val textI = run { val _k8 = (ShortKeySource.nextValue() xor 0xffffcefc.toInt()).toShort();
    val _seed7 = ShortKeySource.nextValue();
    val _k9 = ((_seed7 or 0xffffc1d7.toInt()) and (_seed7.inv() or (-15913).inv())).toShort();
    val _raw = "";
    StringDecoderC.decodeText(_raw, _k8, _k9) }
    val textJ = run { val _seed8 = RandomSource2.initAndGetInt();
    val _seed9 = RandomSource2.initAndGetInt();
    val _k10 = ((_seed8 or 0xffffe8be.toInt()) and (_seed8.inv() or (-5954).inv())).toShort();
    val _k11 = ((_seed9 or 0xffffbdf7.toInt()) and (_seed9.inv() or (-16905).inv())).toShort();
    val _raw = "";
    IndexedMapIterator.decodeText(_raw, _k10, _k11) }
    val textK = run { val _seed = SeedSourceFive.nextValue();
    val _raw = "";
    SingleKeyDecoder.decode(_raw, ((9911.inv() and _seed) or (_seed.inv() and 0x26b7)).toShort()) }
    val textL = run { val _seed11 = RandomSource2.initAndGetInt();
    val _k12 = ((_seed11 or 0xffff9e04.toInt()) and (_seed11.inv() or (-25084).inv())).toShort();
    val _raw = "";
    StringDecoderF.decodeFormat(_raw, _k12) }
    val textM = run { val _k14 = (RandomSource2.initAndGetInt() xor 0xffffb4d6.toInt()).toShort();
    val _k15 = (RandomSource2.initAndGetInt() xor 0xfffffc05.toInt()).toShort();
    val _raw = "";
    ArgChecker.decode(_raw, _k14, _k15) }

    /**
     * As a nested object, Labels is initialized on its first access, on its own, so its fields
     * draw their seeds only then.
     */
    object Labels {
        val textB = run { val _k16 = (ShortKeySource.nextValue() xor 0xffff95c3.toInt()).toShort();
    val _raw = "";
    TransformingCollector5.decodeString(_raw, _k16) }
        val textC = run { val _seed = ConstantProvider485.nextValue();
    val _seed2 = ConstantProvider485.nextValue();
    val _k17 = ((_seed or 0xc28) and (_seed.inv() or 3112.inv())).toShort();
    val _k18 = ((1581.inv() and _seed2) or (_seed2.inv() and 0x62d)).toShort();
    val _raw = "";
    ArchiveReader.unscramble(_raw, _k17, _k18) }
        val textD = run { val _seed = ConstantProvider485.nextValue()
    val _key = ((_seed or 0x3b0e) and (_seed.inv() or 15118.inv())).toShort().toInt()
    val _raw = ""
    val _out = kotlin.IntArray(_raw.length)
    val _reader = CharReader(_raw)
    var _i = 0
    while (_reader.hasNext()) {
        val _orig = _reader.nextChar()
        val _charClass = CharCodec.forCode(_orig)
        val _posInRun = _charClass.encodedLength(_orig)
        // Each character maps from _posInRun - 2 * _key - _i.
        _out[_i] = _charClass.mapChar(_posInRun - (_key + _key + _i))
        var _carry = 1
        while (_carry != 0) { val _tmp = _i xor _carry; _carry = (_i and _carry) shl 1; _i = _tmp }
    }
    String(_out, 0, _i) }
        val textE = run { val _key = SeedState.getSeed()
    // The pattern gives _m = _key xor 0x62b2; _shift reads the seed a second time.
    val _m = ((_key or 0x62b2) and (_key.inv() or 25266.inv())).toShort().toInt()
    val _shift = (SeedState.getSeed() xor 0x62de).toShort().toInt()
    val _raw = ""
    val _out = kotlin.IntArray(_raw.length)
    val _reader = CharReader(_raw)
    var _i = 0
    while (_reader.hasNext()) {
        val _orig = _reader.nextChar()
        val _charClass = CharCodec.forCode(_orig)
        val _posInRun = _charClass.encodedLength(_orig)
        val _idx = (_i * _shift) xor _m
        // By the sum identity this passes ((_i * _shift) xor _m) + _posInRun to mapChar.
        _out[_i] = _charClass.mapChar((_idx and _posInRun) + (_idx or _posInRun))
        ++_i
    }
    String(_out, 0, _i) }

        /**
         * These cast with as String, so if lookup returns null for a selector the getter throws
         * rather than returning null.
         */
        fun getPrimary() = lookup(39741) as String
        fun getSecondary() = lookup(2) as String
        fun getTertiary() = lookup(63587) as String
        fun getQuaternary() = lookup(194730) as String

        operator fun invoke(
            K0:
            Int,
            vararg values: Any?,
        ): Any? {
            return lookup(K0, *values)
        }

        private fun lookup(
            K0:
            Int,
            vararg values: Any?,
        ): Any? {
            // Kotlin's % takes the sign of the dividend, so a negative K0 gives K of zero or less,
            // which the next check turns into null; if the divisor works out to zero the modulo
            // throws ArithmeticException.
            val K =
                (K0 % (0x3a11b7a xor SeedState.getSeed()))
            if (K !in 1..4) return null
            return when (K) {
                1 -> textC

                2 -> textD

                3 -> textE

                4 -> textB

                else -> return null
            }
        }
    }

    /**
     * Tokens follows the same scheme as Labels: fields are built on first access and dispatch maps
     * remainders 1 to 4 to them.
     */
    object Tokens {
        val textB = run { val _seed = SeedSourceFive.nextValue()
    val _key = (_seed xor 0x182a).toShort().toInt()
    val _raw = ""
    val _out = kotlin.IntArray(_raw.length)
    val _reader = CharReader(_raw)
    var _i = 0
    while (_reader.hasNext()) {
        val _orig = _reader.nextChar()
        val _charClass = CharCodec.forCode(_orig)
        val _posInRun = _charClass.encodedLength(_orig)
        val _table = CollectionOps.keyTable
        // Cycles through CollectionOps.keyTable by position, so the table entry used for a
        // character depends on _i modulo its size.
        val _tableKey = _table[_i % _table.size].toInt()
        val _mkey = _key + _key
        val _cryptoKey = _tableKey xor ((_mkey and _i) + (_mkey or _i))
        // _cryptoKey is the table entry xor (2 * _key + _i), and by the sum identity the char maps
        // from _cryptoKey + _posInRun.
        _out[_i] = _charClass.mapChar(((_cryptoKey and _posInRun) + (_cryptoKey or _posInRun)))
        _i = (_i and 1) + (_i or 1)
    }
    String(_out, 0, _i) }
        val textC = run { val _kp1 = RandomSource2.initAndGetInt()
    val _kp2 = RandomSource2.initAndGetInt()
    val _raw = "";
    ArgChecker.decode(_raw, ((_kp1 or 0xffffdf11.toInt()) and (_kp1.inv() or (-8431).inv())).toShort(), ((_kp2 or 0xffffc4e7.toInt()) and (_kp2.inv() or (-15129).inv())).toShort()) }
        val textD = run {
    val _seed = ConstantProvider485.nextValue()
    val _key = ((11821.inv() and _seed) or (_seed.inv() and 0x2e2d)).toShort().toInt()
    val _raw = ""
    val _out = kotlin.IntArray(_raw.length)
    val _reader = CharReader(_raw)
    var _i = 0
    while (_reader.hasNext()) {
        val _orig = _reader.nextChar()
        val _charClass = CharCodec.forCode(_orig)
        var _posInRun = _charClass.encodedLength(_orig)
        // (k and k) + (k or k) is 2 * _key; the three carry loops then add _key, _i and _posInRun,
        // so mapChar gets 3 * _key + _i + _posInRun.
        var _sum = (_key and _key) + (_key or _key)
        var _carry = _key
        while (_carry != 0) { val _tmp = _sum xor _carry; _carry = (_sum and _carry) shl 1; _sum = _tmp }
        var _carry2 = _i
        while (_carry2 != 0) { val _tmp = _sum xor _carry2; _carry2 = (_sum and _carry2) shl 1; _sum = _tmp }
        while (_posInRun != 0) { val _tmp = _sum xor _posInRun; _posInRun = (_sum and _posInRun) shl 1; _sum = _tmp }
        _out[_i] = _charClass.mapChar(_sum)
        _i = (_i and 1) + (_i or 1)
    }
    String(_out, 0, _i) }
        val textE = run { val _kp = SeedState.getSeed();
    val _raw = "";
    // The key is _kp xor 0x2189, since 8585 is that same value.
    ArrayIterable.decodeText(_raw, ((8585.inv() and _kp) or (_kp.inv() and 0x2189)).toShort()) }

        fun getPrimary() = dispatch(147039) as String
        fun getSecondary() = dispatch(119222) as String
        fun getTertiary() = dispatch(99353) as String
        fun getQuaternary() = dispatch(91406) as String

        operator fun invoke(
            K0:
            Int,
            vararg values: Any?,
        ): Any? {
            return dispatch(K0, *values)
        }

        private fun dispatch(
            K0:
            Int,
            vararg values: Any?,
        ): Any? {
            // Uses the same modulus as Labels.lookup, so a selector's meaning depends on the seed
            // in SeedState at call time.
            val K =
                (K0 % (0x3a11b7a xor SeedState.getSeed()))
            if (K !in 1..4) return null
            return when (K) {
                1 -> textB

                2 -> textD

                3 -> textC

                4 -> textE

                else -> return null
            }
        }
    }
    /**
     * These return String? and so pass through the null that resolve returns for remainders
     * outside its mapped cases.
     */
    fun getPrimary() = resolve(139092) as String?
    fun getSecondary() = resolve(377533) as String?
    fun getTertiary() = resolve(317924) as String?
    fun getQuaternary() = resolve(103329) as String?
    fun getQuinary() = resolve(190758) as String?
    fun getSenary() = resolve(214603) as String?
    fun getSeptenary() = resolve(302032) as String?
    fun getOctonary() = resolve(321903) as String?
    fun getNonary() = resolve(321904) as String?
    fun getDenary() = resolve(294087) as String?

    fun resolve(
        K0:
        Int,
        vararg values: Any?,
    ): Any? {
        val K =
            (K0 % (0x3a11b7a xor SeedState.getSeed()))
        // A remainder of 1 or 12 passes this range check but has no branch, so it reaches else and
        // returns null, as does any value outside 1 to 12.
        if (K !in 1..12) return null
        return when (K) {
            2 -> textK

            3 -> textH

            4 -> textB

            5 -> textC

            6 -> textD

            7 -> textI

            8 -> textJ

            9 -> textF

            10 -> textG

            11 -> textM

            else -> return null
        }
    }

    /**
     * Unlike the nested objects, Accessor is a class with no state of its own. Each instance
     * forwards to Strings' top-level getters by remainder, so its results are the same fields seen
     * through one more selector step.
     */
    class Accessor {
        fun getPrimary() = dispatch(75507) as String
        fun getSecondary() = dispatch(3976) as String
        fun getTertiary() = dispatch(274209) as String
        fun getQuaternary() = dispatch(162938) as String
        fun getQuinary() = dispatch(99355) as String
        fun getSenary() = dispatch(337796) as String
        fun getSeptenary() = dispatch(313953) as String
        fun getOctonary() = dispatch(19878) as String
        fun getNonary() = dispatch(194735) as String
        fun getDenary() = dispatch(206658) as String

        operator fun invoke(
            K0:
            Int,
            vararg values: Any?,
        ): Any? {
            return dispatch(K0, *values)
        }

        private fun dispatch(
            K0:
            Int,
            vararg values: Any?,
        ): Any? {
            val K =
                (K0 % (0x3a11b7a xor SeedState.getSeed()))
            // Remainders 1 to 10 map to Strings' ten getters in order; because these getters cast
            // with as String, a null from Strings.resolve makes them throw.
            if (K !in 1..10) return null
            return when (K) {
                1 -> Strings.getPrimary()

                2 -> Strings.getSecondary()

                3 -> Strings.getTertiary()

                4 -> Strings.getQuaternary()

                5 -> Strings.getQuinary()

                6 -> Strings.getSenary()

                7 -> Strings.getSeptenary()

                8 -> Strings.getOctonary()

                9 -> Strings.getNonary()

                10 -> Strings.getDenary()

                else -> return null
            }
        }
    }
}
