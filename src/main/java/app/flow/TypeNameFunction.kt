/*
 * Exposes a one-argument function object registered as a reference into the standard library's
 * TypesJVMKt, with names produced by the two decoders below. invoke forwards to dispatch with a
 * fixed selector. dispatch reduces that selector by a runtime-derived modulus; a remainder of 1952
 * reaches the reflective typeToString call, and any other remainder yields null.
 */
package app.flow

import java.lang.reflect.Type

object TypeNameFunction : kotlin.jvm.internal.FunctionReferenceImpl(1, Class.forName("kotlin.reflect.TypesJVMKt"), decodeFirstName(), decodeSecondName(), 1), (Any?) -> Any?{
    override fun invoke(p1: Any?): Any?{
        return dispatch(260262 , p1)
    }

    fun dispatch(int: Int,  vararg args: Any?): Any?
    {
        // Kotlin's % keeps the dividend's sign, so this positive selector gives a non-negative
        // remainder smaller than the divisor's magnitude.
        val adjusted = int % (ConstantsG.next() xor 0x3a11b7a)

        return when (adjusted){
            1952 -> {
                // The argument must be a java.lang.reflect.Type; anything else makes the cast
                // throw ClassCastException.
                val a = args[0] as Type
                // Calls the standard library's typeToString through its synthetic accessor.
                Class.forName("kotlin.reflect.TypesJVMKt")
                    .getMethod("access\$typeToString", Type::class.java)
                    .invoke(null, a)
            }
            else -> null
        }
    }
}
private fun decodeFirstName(): String{
    val k = (KeySeed.next() xor 0xffff99b5.toInt()).toShort()
    val codes = IntArray("".length)
    val cursor = CharReader("")
    var i = 0
    while (cursor.hasMore()) {
        val code = cursor.next()
        val codec = CharCodec.of(code)
        val tableValue = KeyTable.table[i % KeyTable.table.size].toInt()
        // Index i picks the table slot, wrapping at its size, and also the position term k + i;
        // the two are xor-ed before being subtracted.
        codes[i] = codec.fromValue(codec.toValue(code) - (tableValue xor (k + i)))
        i++
    }
    return String(codes, 0, i)
}

private fun decodeSecondName(): String{
    val k = (StateTableRandom.nextInt() xor 0xff).toShort()
    val k2 = (StateTableRandom.nextInt() xor 0x2abd).toShort()
    val codes = IntArray("".length)
    val cursor = CharReader("")
    var i = 0
    while (cursor.hasMore()) {
        val code = cursor.next()
        val codec = CharCodec.of(code)
        val tableValue = KeyTable.table[i % KeyTable.table.size].toInt()
        // Unlike decodeFirstName, the position term is i * k2 + k, so it grows by k2 per
        // character.
        codes[i] = codec.fromValue(codec.toValue(code) - (tableValue xor (i * k2 + k)))
        i++
    }
    return String(codes, 0, i)
}
