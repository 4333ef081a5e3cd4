package app.flow;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

// ElfReader on the small ELF file of ArchiveReaderTest: its magic check compares bytes 1-3 with values from
// seeds that no caller settles (MagicSeed, SignatureSeed, IndexSeed, ShiftSeed give the fixed seed), so "ELF"
// never matches and lookupSymbol stops there with -1 for every file: a stop that README names.
// The string-table search behind that check finds the key in the file's section name table, and gives the
// end-of-file value -1 where no key matches.
public class ElfReaderTest {
    @Test
    public void magicCheckStopsLookupWhileTableSearchFindsKey() throws Exception {
        File file = ArchiveReaderTest.writeElf();
        DigestKey[] keys = {
            new DigestKey(".text".getBytes(StandardCharsets.US_ASCII)),
            new DigestKey(".data".getBytes(StandardCharsets.US_ASCII))
        };
        int found = new ElfReader().lookupSymbol(file, keys);
        System.out.println("lookupSymbol on an ELF file: " + found + " (stops at the seed-derived magic check)");
        assertEquals(-1, found);
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(84);
            assertEquals(1, MapValueCollection.findInFile(raf, keys, Utils.buildPrefixTables(keys), 25));
        }
    }

    @Test
    public void searchWithNoMatchEndsAtTheEndOfFile() throws Exception {
        DigestKey[] keys = {new DigestKey(".bss".getBytes(StandardCharsets.US_ASCII))};
        try (RandomAccessFile raf = new RandomAccessFile(ArchiveReaderTest.writeElf(), "r")) {
            raf.seek(84);
            int found = MapValueCollection.findInFile(raf, keys, Utils.buildPrefixTables(keys), 1000);
            System.out.println("no match to the end of file: " + found);
            assertEquals(-1, found);
        }
    }
}
