/*
 * Builds the menu bar from an ActionMap, fetching each action by its exact display name. The File
 * menu covers opening models, loading and saving fairness conditions and CTL history, and
 * quitting. The Model menu covers the info views.
 */
package edu.valvinor.cs.gui;

import javax.swing.ActionMap;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * The menu bar. The actions are looked up by the display names XCGui stores them under.
 */
public class XCMenu extends JMenuBar {

    public XCMenu(ActionMap actions) {
        JMenu file = new JMenu("File");
        // Alt+F opens this menu, as Alt+M does the Model menu.
        file.setMnemonic('F');
        file.add(actions.get("Open XML model..."));
        file.add(actions.get("Open BDD model..."));
        // Separators group actions that work on the same kind of file.
        file.addSeparator();
        file.add(actions.get("Load fairness conditions"));
        file.add(actions.get("Save fairness conditions"));
        file.addSeparator();
        file.add(actions.get("Load CTL history"));
        file.add(actions.get("Save CTL history"));
        file.addSeparator();
        file.add(actions.get("Quit"));
        add(file);

        JMenu model = new JMenu("Model");
        model.setMnemonic('M');
        model.add(actions.get("Model info"));
        model.add(actions.get("Lattice info"));
        model.add(actions.get("Show variables"));
        add(model);
    }
}
