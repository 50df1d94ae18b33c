/*
 * Callback taking three values of separate types, usable as a lambda.
 */
package com.drariza.fantasy.general.listener;

@FunctionalInterface
public interface PairCallback<X, Y, Z> {
    void accept(X x,Y y,Z z);
}
