/*
 * Pins ValueUtil's offset conversions, list lookups, clamping, batching and duration formatting to
 * fixed inputs and their expected outputs.
 */
package com.belmetra.lib.commons.deviceutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ValueUtilTest {

    @Test
    public void epgOffsetsConvertBothWays() {
        // -02:00 is 2 × 3 600 000 ms = -7 200 000, and +01:30 is 90 × 60 000 ms = 5 400 000.
        assertEquals(Long.valueOf(-7200000L), ValueUtil.timeStrToLong("-02:00", null));
        assertEquals(Long.valueOf(5400000L), ValueUtil.timeStrToLong("+01:30", null));
        // Text that is not a signed hh:mm offset gives null here.
        assertNull(ValueUtil.timeStrToLong("None", null));
        assertEquals("-02:00", ValueUtil.longToTimeStr(-7200000L, "None"));
        assertEquals("+01:30", ValueUtil.longToTimeStr(5400000L, "None"));
        // A zero offset comes back as the given fallback text, not as +00:00.
        assertEquals("None", ValueUtil.longToTimeStr(0, "None"));
    }

    @Test
    public void listLookupsStayInRange() {
        List<String> list = Arrays.asList("a", "b", "c");
        assertEquals(1, ValueUtil.index(list, (i, item) -> item.equals("b")));
        assertEquals(-1, ValueUtil.index(list, (i, item) -> item.equals("z")));
        // Index 3 is one past the end of a three-item list, so the lookup yields null instead of
        // throwing.
        assertNull(ValueUtil.getListValue(list, 3));
        assertEquals("c", ValueUtil.getListValue(list, 2));
        // 7 is clamped to the upper bound 2, which is the last valid index.
        assertEquals(2, ValueUtil.getLimitValue(7, 0, list.size() - 1));
        // Both bounds are inclusive: 3 is in [0, 3], but 4 is not.
        assertTrue(ValueUtil.isInRange(3, 0, 3));
        assertFalse(ValueUtil.isInRange(4, 0, 3));
        List<Integer> sizes = new ArrayList<>();
        // Five items in parts of two give sizes 2, 2, 1, so the last part holds the remainder.
        ValueUtil.batch(Arrays.asList(1, 2, 3, 4, 5), 2, part -> sizes.add(part.size()));
        assertEquals(Arrays.asList(2, 2, 1), sizes);
        // 3 665 000 ms is 3665 s, which is 1 h, 1 min and 5 s.
        assertEquals("1:01:05", ValueUtil.formatDuration(3665000L));
    }
}
