/*
 * Replacement for the HardGame server's reply to a role report.
 */
package com.dorvivia.game.channel.hardgame.json;

import com.dorvivia.game.jackson.Jackson;

public class HJRole extends Jackson {
}
