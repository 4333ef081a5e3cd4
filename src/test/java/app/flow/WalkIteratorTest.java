package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

// WalkIterator walks a directory top-down: the directory first, then its files, then runs the leave hook.
public class WalkIteratorTest {
    @Test
    public void walksTheDirectoryThenItsFiles() throws Exception {
        File dir = Files.createTempDirectory("walk").toFile();
        File file = new File(dir, "a.txt");
        file.createNewFile();
        List<File> left = new ArrayList<>();
        FileTreeWalk2 walk = new FileTreeWalk2(new FileTreeWalk2.Tree(f -> true,
                f -> { left.add(f); return kotlin.Unit.INSTANCE; }, null));
        WalkIterator it = new WalkIterator(walk, dir);
        assertEquals(dir, it.step());
        assertEquals(file, it.step());
        assertNull(it.step());
        assertEquals(List.of(dir), left);
    }
}
