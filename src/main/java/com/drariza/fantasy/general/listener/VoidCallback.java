/*
 * Callback with no arguments or result, used here for dismiss and cancel notifications.
 */
package com.drariza.fantasy.general.listener;

@FunctionalInterface
public interface VoidCallback {
    void call();
}
