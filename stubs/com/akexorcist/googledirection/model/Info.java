// Stand-in for akexorcist's GoogleDirection Info: a measured value as text (a leg's duration is in seconds).
package com.akexorcist.googledirection.model;

public class Info {
    private final String value;

    public Info(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
