/*
 * Checks that Io.rRK parses a JSON object string into a version and two resource lists split by
 * type, and that Io.Io_2 entries compare by url and md5 alone.
 */
package com.bytedance.sdk.openadsdk.yL.rRK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IoTest {
    /**
     * Builds one resource entry whose md5 is derived from its url, so two entries with the same
     * url match unless md5 is overwritten.
     */
    private static JSONObject entry(String url, int type) throws JSONException {
        return new JSONObject().put("url", url).put("md5", "md5-" + url).put("type", type);
    }

    @Test
    public void keepsVersionRoutesTypeOneAndTwoAndCapsTypeTwoAtTen() throws JSONException {
        // The type-3 entry and the bare string must both be dropped, which leaves the single
        // type-1 entry in rRK().
        JSONArray resources = new JSONArray().put(entry("extra", 1)).put(entry("other", 3)).put("not an object");
        for (int i = 0; i < 12; i++) {
            resources.put(entry("main" + i, 2));
        }
        Io io = Io.rRK(new JSONObject().put("version", "v7").put("resources", resources).toString());
        assertEquals("v7", io.Io());
        assertEquals(1, io.rRK().size());
        assertEquals("extra", io.rRK().get(0).Io());
        // Twelve type-2 entries go in but only ten come out, and the tenth must be main9, as when
        // the first ten are kept in input order.
        assertEquals(10, io.kf().size());
        assertEquals("main9", io.kf().get(9).Io());
    }

    @Test
    public void emptyOrNonObjectInputGivesNull() {
        assertNull(Io.rRK(""));
        assertNull(Io.rRK("[1,2]"));
        assertNull(Io.rRK("not json"));
    }

    @Test
    public void entriesAreEqualByUrlAndMd5Only() throws JSONException {
        Io.Io_2 entry = Io.Io_2.Io(entry("a", 1));
        // The same url and md5 with a different type still counts as equal.
        assertEquals(entry, Io.Io_2.Io(entry("a", 2)));
        assertNotEquals(entry, Io.Io_2.Io(entry("a", 1).put("md5", "changed")));
        assertNotEquals(entry, Io.Io_2.Io(entry("b", 1)));
    }
}
