package app.flow;

import static org.junit.Assert.assertEquals;

import java.io.File;
import org.junit.Test;

// ValueTransform's file helper resolves a path against a file's sibling (its parent's path).
public class ValueTransformTest {
    @Test
    public void resolvesASibling() {
        assertEquals(new File("/data/app/d.txt"),
                ValueTransform.runStatic(4, new File("/data/app/c.txt"), new File("d.txt")));
    }
}
