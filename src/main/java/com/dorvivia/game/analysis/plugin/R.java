package com.dorvivia.game.analysis.plugin;

public final class R {
}
