/*
 * Carries a number and a label, both public and reassignable. Neither value is checked.
 */
package com.garvalor.hdvideostatus.model;

/**
 * Holds an int and its label. The constructor takes the number before the label.
 */
public class VideoSearchEvent {
    public String label;
    public int number;

    public VideoSearchEvent(int number, String label) {
        this.label = label;
        this.number = number;
    }
}
