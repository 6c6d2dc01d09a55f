/*
 * Reply of the home events list (the home contract carries it; no screen here fetches events).
 */
package com.nornerix.microbanking.main.home.event.response;

public class EventResponse {
}
