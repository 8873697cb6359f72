/*
 * Replacement for the game SDK's login parameters.
 */
package com.dorvivia.game.core.param;

public class UserParam extends SDKParam {

    @Override
    public UserParam putAll(SDKParam param) {
        super.putAll(param);
        return this;
    }

    public String getUserId() {
        return getString("userId");
    }

    public String getUserToken() {
        return getString("userToken");
    }

    public boolean isRegister() {
        return Boolean.parseBoolean(getString("isRegister"));
    }
}
