package app.flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

// ArchiveReader on a small 32-bit little-endian ELF file: header, section table, section name table
// and a symbol table whose 16-byte records it reads.
public class ArchiveReaderTest {
    private static final byte[] NAMES = "\0.shstrtab\0.symtab\0.data\0".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] DATA = {1, 2, 3, 4, 5};

    private static void section(ByteBuffer b, int name, int type, int offset, int size, int entsize) {
        b.putInt(name).putInt(type).putInt(0).putInt(0).putInt(offset).putInt(size)
                .putInt(0).putInt(0).putInt(1).putInt(entsize);
    }

    static File writeElf() throws Exception {
        int symOffset = 52, namesOffset = symOffset + 32, dataOffset = namesOffset + NAMES.length;
        int shoff = dataOffset + DATA.length;
        ByteBuffer b = ByteBuffer.allocate(shoff + 4 * 40).order(ByteOrder.LITTLE_ENDIAN);
        b.put(new byte[] {0x7f, 'E', 'L', 'F', 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        b.putShort((short) 1).putShort((short) 3).putInt(1).putInt(0).putInt(0).putInt(shoff).putInt(0);
        b.putShort((short) 52).putShort((short) 0).putShort((short) 0).putShort((short) 40);
        b.putShort((short) 4).putShort((short) 1);
        // two symbols: name, value, size, info, other, section index
        b.putInt(0).putInt(0).putInt(0).put((byte) 0).put((byte) 0).putShort((short) 0);
        b.putInt(11).putInt(0x1234).putInt(8).put((byte) 0x12).put((byte) 0).putShort((short) 3);
        b.put(NAMES).put(DATA);
        section(b, 0, 0, 0, 0, 0);
        section(b, 1, 3, namesOffset, NAMES.length, 0);
        section(b, 11, 2, symOffset, 32, 16);
        section(b, 19, 1, dataOffset, DATA.length, 0);
        File file = File.createTempFile("archive", ".so");
        file.deleteOnExit();
        Files.write(file.toPath(), b.array());
        return file;
    }

    @Test
    public void readsSectionsAndSymbolRecords() throws Exception {
        ArchiveReader reader = new ArchiveReader(writeElf().getPath());
        try {
            assertEquals(false, reader.getWide());
            assertEquals(4, reader.getEntries().size());
            DirectoryEntry data = reader.findDirectoryEntry(".data");
            assertNotNull(data);
            assertArrayEquals(DATA, reader.readEntry(data));
            assertNull(reader.findDirectoryEntry(".missing"));
            ByteRecordReader symbols = reader.getPrimaryIndex();
            assertNotNull(symbols);
            assertEquals(2, symbols.records.size());
            assertEquals(11, symbols.records.get(1).getVersion());
            assertEquals(0x1234L, symbols.records.get(1).getOffset());
            assertNull(reader.getSecondaryIndex());
        } finally {
            reader.close();
        }
    }

    @Test
    public void emptyNameAtOffsetZeroFindsTheNullSection() throws Exception {
        try (ArchiveReader reader = new ArchiveReader(writeElf().getPath())) {
            DirectoryEntry entry = reader.findDirectoryEntry("");
            System.out.println("name \"\" found entry " + reader.getEntries().indexOf(entry));
            assertEquals(reader.getEntries().get(0), entry);
        }
    }

    @Test
    public void getSizeGivesTheSymbolSize() throws Exception {
        File file = writeElf();
        byte[] bytes = Files.readAllBytes(file.toPath());
        // the name table section (1), renamed "", also serves as the symbol name table
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(b.getInt(32) + 40, 0);
        Files.write(file.toPath(), bytes);
        try (ArchiveReader reader = new ArchiveReader(file.getPath())) {
            assertEquals(8L, reader.getSize(".symtab"));
        }
    }
}
