package app.flow

// Written from its implementor (BlockCipherWrapper): a block cipher that encrypts and decrypts one block
// of a source array into a destination array, giving the bytes written.
interface BlockCipher {
    fun getBlockSize(): Int

    fun reset()

    fun encryptBlock(src: ByteArray, srcStart: Int, dest: ByteArray, destStart: Int): Int

    fun decryptBlock(src: ByteArray, srcStart: Int, dest: ByteArray, destStart: Int): Int
}
