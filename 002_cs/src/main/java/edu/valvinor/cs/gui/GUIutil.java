/*
 * Static helpers for Swing component trees: one enables or disables a component together with all
 * its descendants, and the other sets the horizontal alignment of a flat array of components.
 */
package edu.valvinor.cs.gui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

public class GUIutil {

    /**
     * Enables or disables the component itself and every component inside it.
     */
    public static void setEnabled(Component c, boolean enabled) {
        c.setEnabled(enabled);
        // Recursing into containers reaches nested panels, so disabling a panel disables every
        // field and button inside it.
        if (c instanceof Container) {
            Component[] children = ((Container)c).getComponents();
            for (int i = 0; i < children.length; i++)
                setEnabled(children[i], enabled);
        }
    }

    public static void alignAllX(Component[] comps, float x) {
        // Only JComponent has setAlignmentX, so other components are skipped, and the children of
        // each component are not visited.
        for (int i = 0; i < comps.length; i++)
            if (comps[i] instanceof JComponent)
                ((JComponent)comps[i]).setAlignmentX(x);
    }
}
