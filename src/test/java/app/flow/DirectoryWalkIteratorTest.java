package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

// DirectoryWalkIterator steps through a directory's files, then the directory, and runs the leave hook.
public class DirectoryWalkIteratorTest {
    @Test
    public void walksFilesThenTheDirectory() throws Exception {
        File dir = Files.createTempDirectory("walk").toFile();
        new File(dir, "a.txt").createNewFile();
        new File(dir, "b.txt").createNewFile();
        List<File> left = new ArrayList<>();
        FileTreeWalk2 walk = new FileTreeWalk2(new FileTreeWalk2.Tree(f -> true,
                f -> { left.add(f); return kotlin.Unit.INSTANCE; }, null));
        DirectoryWalkIterator it = new DirectoryWalkIterator(walk, dir);
        Set<String> files = new HashSet<>();
        files.add(it.step().getName());
        files.add(it.step().getName());
        assertEquals(Set.of("a.txt", "b.txt"), files);
        assertEquals(dir, it.step());
        assertNull(it.step());
        assertEquals(List.of(dir), left);
    }
}
