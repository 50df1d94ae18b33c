/*
 * Callback receiving a single value, such as a player id.
 */
package com.drariza.fantasy.general.listener;

@FunctionalInterface
public interface ValueCallback<X> {
    void accept(X value);
}
