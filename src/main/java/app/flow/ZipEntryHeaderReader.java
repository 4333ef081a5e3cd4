/*
 * Parses a header from a byte array through ByteStreamReader. The SDK level and the extended flag
 * choose between two layouts. One reads a fixed-size block and decodes a zero-terminated name,
 * leaving entry null. The other skips a prefix whose length ArrayDecryptor picks, then reads a
 * block into an EntryHeader, leaving name null. At most one of name and entry is non-null, since
 * readName can also return null.
 */
package app.flow;

import android.os.Build;

import java.io.IOException;

public class ZipEntryHeaderReader {
   public final EntryHeader entry;
   public final String name;

   /**
    * Reads the first limit bytes as a name that must end with a zero byte followed only by zeros.
    * Each byte before the terminator must pass ArrayArgumentChecker.isAllowed. For example, a, b,
    * 0, 0 gives "ab"; a, 0, b gives null; and no zero at all gives null.
    */
   private String readName(byte[] bytes) {
      StringBuilder name = new StringBuilder();
      boolean separator = false;
      int limitKey = (0x1f700aaa | 0x73b5f0c9) & (~527436458 | ~1941303497);
      int limit = (limitKey | 0x6cc5fae3) & (~limitKey | ~1824914147);

      // bytes must hold at least limit entries, or indexing throws ArrayIndexOutOfBoundsException.
      for (int index = 0; index < limit; ++index) {
         byte character = bytes[index];
         if (separator) {
            // Only zero padding may follow the terminator
            if (character != 0) {
               return null;
            }
         } else if (character == 0) {
            separator = true;
         } else {
            if (!ArrayArgumentChecker.isAllowed(character)) {
               return null;
            }

            name.append((char) character);
         }
      }

      // A name with no terminator inside the limit is rejected, even if every byte was allowed.
      return separator ? name.toString() : null;
   }

   public ZipEntryHeaderReader(byte[] data, boolean extended, boolean strict) throws IOException {
      ByteStreamReader reader = new ByteStreamReader(data, extended, strict);
      int sdk = Build.VERSION.SDK_INT;
      int sdkKey = SdkKey.getValue();
      int mask = (0x4100e702 | 0xdc471ba) & (~1090578178 | ~230977978);
      // On these SDK levels the header holds only a fixed-size name
      if (sdk == (~mask & sdkKey | ~sdkKey & mask)
            || Build.VERSION.SDK_INT == (0x21f7de0c ^ 0x324ff165 ^ 0x13b82f7f) && !extended) {
         int sizeKey = KeySourceC.getSize();
         // The name block's size comes from KeySourceC and is never read from the data.
         byte[] nameBytes = new byte[(sizeKey | 0x21c137b8) & (~sizeKey | ~566310840)];
         reader.read(nameBytes);
         this.name = this.readName(nameBytes);
         this.entry = null;
      } else {
         // This prefix is read into a throwaway array; its length depends on extended, and its
         // bytes are discarded.
         reader.read(new byte[ArrayDecryptor.Companion.selectApiValue(extended)]);
         int size;
         // Extended headers use a different block size from standard ones; both sizes are derived
         // from constants or key sources.
         if (extended) {
            int part = ~731914262 & 0x15abe585 | ~363586949 & 0x2ba02016;
            size = ~1040958859 & part | ~part & 0x3e0bc58b;
         } else {
            int stepKey = ConstantsB2.getStep();
            size = ~923794101 & stepKey | ~stepKey & 0x370ffab5;
         }

         byte[] entryBytes = new byte[size];
         reader.read(entryBytes);
         // EntryHeader parses the block with the same extended and strict flags given to the
         // stream reader.
         this.entry = new EntryHeader(entryBytes, extended, strict);
         this.name = null;
      }
   }
}
