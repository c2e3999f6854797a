/*
 * Holds an int event code paired with a name in two public, mutable fields.
 */
package com.rallemex.wpfe.model;

public class EventHandler {
    public int event;
    public String name;

    public EventHandler(int event, String name) {
        this.event = event;
        this.name = name;
    }
}
