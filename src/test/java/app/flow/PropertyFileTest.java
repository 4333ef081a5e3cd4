package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.FileNotFoundException;
import org.junit.Test;

// PropertyFile reads the archive, then looks its path up in a memory map whose path is hidden (""):
// the run stops there, at FileReader on the empty path.
public class PropertyFileTest {
    @Test
    public void readsTheArchiveThenStopsAtTheHiddenMapPath() throws Exception {
        try {
            new PropertyFile(ArchiveReaderTest.writeElf().getPath());
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("", e.getMessage().substring(0, e.getMessage().indexOf(" (")));
        }
    }
}
