/*
 * Callback for an event passed from a fragment to whoever listens.
 */
package com.nornerix.microbanking.interfaces;

public interface EventCallback {
    void onEvent(Object event);
}
