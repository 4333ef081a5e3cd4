package sdk.pendo.io.cache;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Values held weakly: a collected value's entry leaves the map. */
public class WeakValueMapTest {

    @Test
    public void collectedOldValueKeepsTheNewOne() {
        WeakValueMap<Integer, Object> map = new WeakValueMap<>();
        map.put(1, new Object());
        WeakEntry<Object> old = map.map.get(1);
        Object newer = new Object();
        map.put(1, newer);
        old.enqueue(); // as the collector does once the first value is gone
        System.out.println("after the old value's collection: " + map.get(1) + " (put " + newer + ")");
        assertSame(newer, map.get(1));
    }
}
