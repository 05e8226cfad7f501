/*
 * Parses a JSON string holding a "version" and a "resources" array into an Io object, turning each
 * resource into an Io_2 entry with its url, md5 and type. The static rRK(String) splits entries by
 * type: type 1 entries are stored through Io(List) and read back through rRK(), and type 2 entries
 * are stored through rRK(List) and read back through kf(). Empty input or malformed JSON gives
 * null instead of an object.
 */
package com.bytedance.sdk.openadsdk.yL.rRK;

import android.text.TextUtils;

import com.safedk.android.internal.partials.PangleNetworkBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Io {
    private String Io_4;
    private List<Io_2> kf;
    private List<Io_2> rRK;

    public void Io(String version) {
        this.Io_4 = version;
    }

    public void rRK(List<Io_2> mainResources) {
        this.kf = mainResources;
    }

    public void Io(List<Io_2> extraResources) {
        this.rRK = extraResources;
    }

    public List<Io_2> rRK() {
        return rRK;
    }

    /**
     * Example: twelve type 2 entries and one type 1 entry give kf() the first ten type 2 entries
     * and rRK() the single type 1 entry. A missing "resources" key gives two empty lists, not
     * null.
     */
    public static Io rRK(final String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        JSONObject jb;
        try {
            jb = PangleNetworkBridge.jsonObjectInit(jsonData);
            Io obj = new Io();
            obj.Io(jb.optString("version"));
            JSONArray array = jb.optJSONArray("resources");
            List<Io_2> mainRes = new ArrayList<>();
            List<Io_2> extraRes = new ArrayList<>();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject returns null for elements that are not objects, and Io_2.Io
                    // then returns null, so such elements are skipped.
                    Io_2 item = Io_2.Io(array.optJSONObject(i));
                    if (item != null) {
                        // Type 1 has no cap. Type 2 is kept only while fewer than ten are held, so
                        // the eleventh and later are dropped. Any other type, including the 0 that
                        // optInt gives for a missing "type", is discarded.
                        if (item.kf == 1) {
                            extraRes.add(item);
                        } else if (item.kf == 2 && mainRes.size() < 10) {// 最多 10 个
                            mainRes.add(item);
                        }
                    }
                }
            }
            obj.Io(extraRes);
            obj.rRK(mainRes);
            return obj;
        } catch (JSONException e) {
        }

        return null;
    }

    public String Io() {
        return Io_4;
    }

    public List<Io_2> kf() {
        return kf;
    }

    public static class Io_2 {
        private String Io;
        private int kf;
        private String rRK;

        @Override
        public boolean equals(Object obj) {
            // Two entries match on url and md5 alone; type is ignored. A null url or md5 on this
            // side makes the result false.
            if (obj instanceof Io_2) {
                if (Io == null || !Io.equals(((Io_2) obj).Io)) {
                    return false;
                }
                if (rRK == null || !rRK.equals(((Io_2) obj).rRK)) {
                    return false;
                }
                return true;
            }
            return super.equals(obj);
        }

        /**
         * optString returns "" for a missing key, so entries built here never have a null url or
         * md5.
         */
        public static Io_2 Io(JSONObject jb) {
            if (jb == null) {
                return null;
            }
            Io_2 item = new Io_2();
            item.Io = jb.optString("url");
            item.rRK = jb.optString("md5");
            item.kf = jb.optInt("type");
            return item;
        }

        public String Io() {
            return Io;
        }
    }
}
