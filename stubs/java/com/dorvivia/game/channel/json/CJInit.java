/*
 * Replacement for the game SDK's init reply. Its analysis section is the object at data.stats.
 */
package com.dorvivia.game.channel.json;

import com.dorvivia.game.jackson.Jackson;

import org.json.JSONObject;

public class CJInit extends Jackson {

    /** The analysis section, or null when the reply has none. */
    public Analysis getAnalysis() {
        JSONObject stats = get((JSONObject) null, "data", "stats");
        return stats == null ? null : new Analysis(stats);
    }

    public static class Analysis extends Jackson {

        public Analysis() {
        }

        Analysis(JSONObject stats) {
            mJson = stats;
        }

        public boolean isDisableToutiao() {
            return get(false, "disableToutiao");
        }

        public String getToutiaoAppId() {
            return get("", "toutiaoAppId");
        }

        public String getToutiaoName() {
            return get("", "toutiaoName");
        }

        public boolean isDisableReyun() {
            return get(false, "disableReyun");
        }

        public String getReyunAppKey() {
            return get("", "reyunAppKey");
        }

        public boolean isDisableGdt() {
            return get(false, "disableGdt");
        }

        public String getGdtUserSetId() {
            return get("", "gdtUserSetId");
        }

        public String getGdtAppSecretKey() {
            return get("", "gdtAppSecretKey");
        }
    }
}
