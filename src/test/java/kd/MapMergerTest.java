package kd;

import static org.junit.Assert.assertEquals;

import app.flow.PairFinder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Pair;
import org.junit.Test;

// MapMerger splits a text into ranges between the delimiters that PairFinder finds.
public class MapMergerTest {
    private static List<String> split(String text, int limit) {
        MapMerger ranges = new MapMerger(text, 0, limit, (search, start) -> {
            Pair<Integer, String> found = PairFinder.find(text, Arrays.asList(",", ";"), search, false, false);
            return found == null ? null : new Pair<>(found.getFirst(), found.getSecond().length());
        });
        List<String> parts = new ArrayList<>();
        for (java.util.Iterator<Pair<Integer, Integer>> it = ranges.iterator(); it.hasNext(); ) {
            Pair<Integer, Integer> range = it.next();
            parts.add(text.substring(range.getFirst(), range.getSecond() + 1));
        }
        return parts;
    }

    @Test
    public void splitsAtEachDelimiter() {
        assertEquals(Arrays.asList("a", "bc", "", "d"), split("a,bc;;d", 0));
        assertEquals(Arrays.asList("a", "bc;;d"), split("a,bc;;d", 2));
    }
}
