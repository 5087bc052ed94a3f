package edu.valvinor.cs.gui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.border.Border;

/**
 * The standard spacing of the window: one gap size, used for layout gaps, empty borders and
 * vertical struts.
 */
public class StandardFiller {

    static final int SIZE = 5;

    public static int getSize() {
        return SIZE;
    }

    public static Border makeEmptyBorder() {
        return BorderFactory.createEmptyBorder(SIZE, SIZE, SIZE, SIZE);
    }

    // Twice the standard gap, for the outer edge of a window.
    public static Border makeWideEmptyBorder() {
        return BorderFactory.createEmptyBorder(2 * SIZE, 2 * SIZE, 2 * SIZE, 2 * SIZE);
    }

    public static Component makeVstrut() {
        return Box.createVerticalStrut(SIZE);
    }
}
