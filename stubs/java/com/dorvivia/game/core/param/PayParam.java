/*
 * Replacement for the game SDK's payment parameters.
 */
package com.dorvivia.game.core.param;

public class PayParam extends SDKParam {

    @Override
    public PayParam putAll(SDKParam param) {
        super.putAll(param);
        return this;
    }

    public String getProductAmount() {
        return getString("productAmount");
    }
}
