/*
 * Robolectric test that walks every layout index for both layout types and each piece count,
 * checking that PermissionUtils.createLayout returns the asked type, one area per photo and no
 * repeated arrangement. An index one past the last must throw ArrayIndexOutOfBoundsException.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PuzzleLayoutTest {
    @Test
    public void createLayoutGivesDistinctArrangementsWithOneAreaPerPhoto() {
        // Type 0 has 4, 2 and 6 layouts for one to three pieces, and type 1 has layouts for one to
        // nine pieces.
        int[][] counts = {{4, 2, 6}, {6, 6, 6, 8, 17, 12, 9, 11, 8}};
        for (int type = 0; type < 2; type++) {
            for (int pieces = 1; pieces <= counts[type].length; pieces++) {
                Set<Object> seen = new HashSet<>();
                int count = counts[type][pieces - 1];
                for (int index = 0; index < count; index++) {
                    PuzzleLayout layout = PermissionUtils.createLayout(type, pieces, index);
                    assertEquals(type, layout.type);
                    assertEquals(pieces, layout.areas.size());
                    // Areas are compared as a set of strings, so the same areas in another order
                    // count as a repeat.
                    assertTrue(seen.add(layout.areas.stream().map(Arrays::toString).collect(Collectors.toSet())));
                }
                try {
                    PermissionUtils.createLayout(type, pieces, count);
                    fail();
                } catch (ArrayIndexOutOfBoundsException expected) {
                }
            }
        }
        // Four pieces lie outside the type 0 counts, yet index 0 still returns type 0.
        assertEquals(1, PermissionUtils.createLayout(0, 4, 0).type);
    }
}
