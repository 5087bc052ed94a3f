package edu.valvinor.cs.gui;

import javax.swing.ActionMap;
import javax.swing.JToolBar;

/**
 * The toolbar: one icon button for each action that has an icon. "Lattice info" has none, so it
 * is in the menu only.
 */
public class XCToolbar extends JToolBar {

    public XCToolbar(ActionMap actions) {
        setFloatable(false);
        add(actions.get("Open XML model..."));
        add(actions.get("Open BDD model..."));
        addSeparator();
        add(actions.get("Load fairness conditions"));
        add(actions.get("Save fairness conditions"));
        addSeparator();
        add(actions.get("Load CTL history"));
        add(actions.get("Save CTL history"));
        addSeparator();
        add(actions.get("Model info"));
        add(actions.get("Show variables"));
        addSeparator();
        add(actions.get("Quit"));
    }
}
