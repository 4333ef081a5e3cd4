package app.flow;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

// ElfReader on the small ELF file of ArchiveReaderTest: its magic check compares bytes 1-3 with
// seed-derived values (the seed is fixed), so "ELF" never matches and lookupSymbol stops there with -1.
// The string-table search behind that check finds the key in the file's section name table.
public class ElfReaderTest {
    @Test
    public void magicCheckStopsLookupWhileTableSearchFindsKey() throws Exception {
        File file = ArchiveReaderTest.writeElf();
        DigestKey[] keys = {
            new DigestKey(".text".getBytes(StandardCharsets.US_ASCII)),
            new DigestKey(".data".getBytes(StandardCharsets.US_ASCII))
        };
        assertEquals(-1, new ElfReader().lookupSymbol(file, keys));
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(84);
            assertEquals(1, MapValueCollection.findInFile(raf, keys, Utils.buildPrefixTables(keys), 25));
        }
    }
}
