/*
 * Callback with a single no-argument hook for when an operation finishes.
 */
package com.gartevan.driver.network.callback;

public interface CompletionCallback {

    void onComplete();
}
