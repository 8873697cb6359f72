/*
 * Replacement for the game SDK's callback type.
 */
package com.dorvivia.game.function;

public interface Consumer<T> {
    void accept(T t);
}
