/*
 * Replacement for the game SDK's HardGame request: headers and a JSON body.
 */
package com.dorvivia.game.channel.hardgame.http;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class HardGameRequest {

    private final Map<String, String> mHeader = new LinkedHashMap<>();
    private final Map<String, Object> mBody = new LinkedHashMap<>();

    public static HardGameRequest createHardGame() {
        return new HardGameRequest();
    }

    public void put(Map<String, Object> values) {
        mBody.putAll(values);
    }

    public void putHeader(String name, String value) {
        mHeader.put(name, value);
    }

    public Map<String, String> buildHeader() {
        return new LinkedHashMap<>(mHeader);
    }

    public String buildBody() {
        return new JSONObject(mBody).toString();
    }
}
