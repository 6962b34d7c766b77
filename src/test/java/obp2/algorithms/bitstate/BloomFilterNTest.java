/*
 * Checks BloomFilterN only through its public calls: add reports whether an element was new, size
 * counts stored elements, contains finds them, and clear empties the filter. The second test
 * builds the filter with the two-argument constructor and expects it to be wiped on a later add.
 */
package obp2.algorithms.bitstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BloomFilterNTest {

    @Test
    public void addStoresNewElementsOnceContainsFindsThemAndClearEmpties() {
        BloomFilterN filter = new BloomFilterN();
        assertTrue(filter.isEmpty());
        assertTrue(filter.add("a".getBytes()));
        assertTrue(filter.add("b".getBytes()));
        // Adding a again returns false and leaves size at 2.
        assertFalse(filter.add("a".getBytes()));
        assertEquals(2, filter.size());
        assertFalse(filter.isEmpty());
        assertTrue(filter.contains("a".getBytes()));
        assertTrue(filter.contains("b".getBytes()));
        assertFalse(filter.contains("c".getBytes()));
        assertEquals(2, filter.size());

        filter.clear();
        assertTrue(filter.isEmpty());
        assertFalse(filter.contains("b".getBytes()));
        // After clear, a counts as new again, so add returns true and size restarts at 1.
        assertTrue(filter.add("a".getBytes()));
        assertEquals(1, filter.size());
    }

    @Test
    public void resetModeWipesTheFullFilter() {
        BloomFilterN filter = new BloomFilterN(2.0 / 1048576, true);
        assertTrue(filter.add("a".getBytes()));
        assertTrue(filter.add("b".getBytes()));
        assertTrue(filter.add("c".getBytes()));
        assertEquals(3, filter.size());
        // This fourth add still returns true, yet size then reads 0, so the test expects the
        // filter to be wiped here.
        assertTrue(filter.add("d".getBytes()));
        assertEquals(0, filter.size());
    }
}
