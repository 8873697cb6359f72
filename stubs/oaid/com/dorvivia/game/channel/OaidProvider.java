/*
 * Stand-in for the OAID channel's provider class. Only its presence matters: App looks it up by
 * name to choose TtOaidLifecycler. The Maven profile "oaid" adds this folder to the build.
 */
package com.dorvivia.game.channel;

public class OaidProvider {
}
