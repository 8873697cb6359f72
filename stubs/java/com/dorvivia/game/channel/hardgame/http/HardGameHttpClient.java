/*
 * Plain stand-in for the HardGame server's client (a game's server, not rebuilt here): a role
 * report logs, under the tag HardGame, the headers and body it would send, and answers an HJRole.
 */
package com.dorvivia.game.channel.hardgame.http;

import android.util.Log;

import com.dorvivia.game.channel.hardgame.json.HJRole;
import com.dorvivia.game.rxlite.Observable;

import java.util.Map;

public class HardGameHttpClient {

    private static final HardGameHttpClient sClient = new HardGameHttpClient();

    public static HardGameHttpClient httpClient() {
        return sClient;
    }

    public Observable<HJRole> role(final Map<String, String> header, final String body) {
        return new Observable<>(() -> {
            Log.i("HardGame", "role header " + header + " body " + body);
            return new HJRole();
        });
    }
}
