// Stand-in for akexorcist's GoogleDirection Leg: one part of a route and how long it takes.
package com.akexorcist.googledirection.model;

public class Leg {
    private final Info duration;

    public Leg(Info duration) {
        this.duration = duration;
    }

    public Info getDuration() {
        return duration;
    }
}
