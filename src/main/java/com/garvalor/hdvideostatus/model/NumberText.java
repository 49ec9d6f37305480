package com.garvalor.hdvideostatus.model;

/**
 * Holds an int and its label. The constructor takes the number before the label.
 */
public class NumberText {
    public String label;
    public int number;

    public NumberText(int number, String label) {
        this.label = label;
        this.number = number;
    }
}
