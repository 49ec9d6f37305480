/*
 * Event whose label StatusFragment.onSearch matches against video descriptions; that method never
 * reads number.
 */
package com.garvalor.hdvideostatus.model;

/**
 * Plain holder pairing an int with a label. The constructor takes the number first.
 */
public class StatusSearchEvent {
    public String label;
    public int number;

    public StatusSearchEvent(int number, String label) {
        this.label = label;
        this.number = number;
    }
}
