/*
 * Replacement for the HardGame login reply. The register flag is data.user.isRegister.
 */
package com.dorvivia.game.channel.hardgame.json;

import com.dorvivia.game.jackson.Jackson;

public class HJUser extends Jackson {

    public String getUserId() {
        return get("", "data", "user", "userId");
    }
}
