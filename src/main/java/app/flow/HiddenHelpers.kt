package app.flow

// String-hiding helpers under the escaped names that their callers import (GUIDE.md).

// The reader and codec stand here under the names CharReader and CharCodec.
typealias u4e4du4e49 = CharReader
typealias u4e4cu5d9 = CharCodec

// Seed sources: give the fixed seed that the dispatch switches reduce by.
object ___5 { @JvmStatic fun ρ(): Int = SeedState.getSeed() }
object _u485u429 { @JvmStatic fun ρ(): Int = SeedState.getSeed() }
object _u5d9 { @JvmStatic fun ρ(): Int = SeedState.getSeed() }
object _u5d9_10 { @JvmStatic fun ρ(): Int = SeedState.getSeed() }
object _u5d9_6 { @JvmStatic fun ρ(): Int = SeedState.getSeed() }
object u13a1u4eb0 { @JvmStatic fun ρ(): Int = SeedState.getSeed() }
object u41du5d9 { @JvmStatic fun ρ(): Int = SeedState.getSeed() }
object ue14 { @JvmStatic fun ρ(): Int = SeedState.getSeed() }

// Key table: the one key table.
object u13a2u5d7 { @JvmField val ρ: ShortArray = CollectionOps.table }

// Decoders: hand back the text they are given, undecoded.
object _u485u3c1 { @JvmStatic fun ___14(text: String, key1: Short, key2: Short): String = text }
object u13a5u908 { @JvmStatic fun ρ(text: String, key: Short): String = text }
object u16au3c1 {
    @JvmStatic fun ũ(text: String, key1: Short, key2: Short): String = text
    @JvmStatic fun 亰(text: String, key: Short): String = text
}
object u16cu3c1 { @JvmStatic fun י(text: String, key: Short): String = text }
object u3c1u13a2 { @JvmStatic fun ई(text: String, key: Short): String = text }
object u3c1u3c1 { @JvmStatic fun Ꭱ(text: String, key1: Short, key2: Short): String = text }
object u41aue18 { @JvmStatic fun 义(text: String, key: Short): String = text }
object u41du5d7 { @JvmStatic fun Ꭲ(text: String, key1: Short, key2: Short): String = text }
object u42f { @JvmStatic fun Я(text: String, key: Short): String = text }
object u43du13a2 { @JvmStatic fun К(text: String, key1: Short, key2: Short): String = text }
object u43fu5d9 { @JvmStatic fun ท(text: String, key: Short): String = text }
object u480u4eb0 { @JvmStatic fun ח(text: String, key: Short): String = text }
object u481u908 { @JvmStatic fun ธ(text: String, key: Short): String = text }
object u4e4eu4eb0 { @JvmStatic fun Щ(text: String, key: Short): String = text }
object u909 { @JvmStatic fun ___13(text: String, key1: Short, key2: Short): String = text }
object ue14u908 { @JvmStatic fun `_҅`(text: String, key1: Short, key2: Short): String = text }
object ue18u908 { @JvmStatic fun Ū(text: String, key1: Short, key2: Short): String = text }
