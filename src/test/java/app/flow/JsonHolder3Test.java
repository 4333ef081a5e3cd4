package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;

// JsonHolder3.combine orders by the first comparator and breaks its ties with the second.
public class JsonHolder3Test {
    @Test
    @SuppressWarnings("unchecked")
    public void combinedComparatorBreaksTiesWithTheSecond() {
        Comparator<String> byLength = Comparator.comparingInt(String::length);
        Comparator<String> combined = (Comparator<String>) JsonHolder3.combine(byLength, Comparator.naturalOrder());
        List<String> words = new ArrayList<>(List.of("pear", "fig", "apple", "kiwi"));
        words.sort(combined);
        assertEquals(List.of("fig", "kiwi", "pear", "apple"), words);
    }
}
