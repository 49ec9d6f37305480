/*
 * Event carrying a number and a text label. Both fields are public and can be reassigned after
 * construction.
 */
package com.garvalor.hdvideostatus.model;

/**
 * Pairs a number with a label string, number first in the constructor.
 */
public class ShayariSearchEvent {
    public String label;
    public int number;

    public ShayariSearchEvent(int number, String label) {
        this.label = label;
        this.number = number;
    }
}
