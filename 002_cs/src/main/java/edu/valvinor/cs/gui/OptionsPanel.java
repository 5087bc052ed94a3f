/*
 * Keeps two tabs of CTL formulas: fairness conditions stored as parsed CTLNode objects, and macros
 * shown as "name = body" strings that mirror a CTLMacroManager. All typed text goes through parse,
 * which reports empty or malformed input in an error dialog and returns null, so each listener
 * stops there. Define calls the manager directly, so setCTLMacroManager must come first. After
 * each change, showMacros rebuilds the displayed macro list from the manager. getFairness and
 * setFairness copy conditions between the list model and plain lists.
 */
package edu.valvinor.cs.gui;

import edu.valvinor.cs.ctl.BinaryTreeToCTLConverter;
import edu.valvinor.cs.ctl.CTLMacroManager;
import edu.valvinor.cs.ctl.CTLNode;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The option tabs: the fairness conditions attached to every checked formula, and the macros of
 * the loaded model, each with a list, a field to add one and a button to remove the selected ones.
 */
public class OptionsPanel extends JPanel {

    JTabbedPane tabs = new JTabbedPane();

    /**
     * Holds CTLNode objects rather than text, so getFairness hands out parsed formulas.
     */
    DefaultListModel fairness = new DefaultListModel();
    JList fairnessList = new JList(fairness);
    JTextField fairnessField = new JTextField(15);
    JButton addFairness = new JButton("Add");
    JButton removeFairness = new JButton("Remove");

    /**
     * Stays null until setCTLMacroManager; until then showMacros leaves the list empty.
     */
    CTLMacroManager macroManager = null;
    /**
     * Entries are the display strings built by showMacros, and Remove recovers the name from them
     * by splitting.
     */
    DefaultListModel macros = new DefaultListModel();
    JList macroList = new JList(macros);
    JTextField macroName = new JTextField(15);
    JTextField macroBody = new JTextField(15);
    JButton defineMacro = new JButton("Define");
    JButton removeMacro = new JButton("Remove");

    public OptionsPanel() {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createTitledBorder
                  (BorderFactory.createCompoundBorder
                   (BorderFactory.createEtchedBorder(),
                    StandardFiller.makeEmptyBorder()),
                   "Options"));

        addFairness.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    CTLNode ctl = parse(fairnessField.getText());
                    if (ctl != null) {
                        fairness.addElement(ctl);
                        // The field is cleared only after a successful parse, so rejected text
                        // stays in place to be corrected.
                        fairnessField.setText("");
                    }
                }
            });
        removeFairness.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    // Removes from the highest selected index down, so no removal shifts an index
                    // still to be removed. For selection {1, 3}, removing 1 first would move the
                    // item at 3 to 2, and the wrong item would go.
                    int[] selected = fairnessList.getSelectedIndices();
                    for (int i = selected.length - 1; i >= 0; i--)
                        fairness.remove(selected[i]);
                }
            });
        tabs.addTab("Fairness", makeTab(fairnessList, new String[] {"Condition:"},
                                        new JTextField[] {fairnessField}, addFairness, removeFairness));

        defineMacro.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    CTLNode name = parse(macroName.getText());
                    if (name == null)
                        return;
                    // The name is parsed as a formula, so text like "a & b" parses but is refused
                    // here because it is not an ATOM.
                    if (name.getKind() != CTLNode.ATOM) {
                        tell("A macro name is a single name, not \"" + macroName.getText() + "\"");
                        return;
                    }
                    // The body is parsed only after the name is accepted; on failure both fields
                    // keep their text.
                    CTLNode body = parse(macroBody.getText());
                    if (body != null) {
                        macroManager.addMacro(name.getName(), body);
                        macroName.setText("");
                        macroBody.setText("");
                        showMacros();
                    }
                }
            });
        removeMacro.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    for (Iterator it = macroList.getSelectedValuesList().iterator(); it.hasNext();)
                        macroManager.removeMacro(it.next().toString().split(" = ", 2)[0]);
                    showMacros();
                }
            });
        tabs.addTab("Macros", makeTab(macroList, new String[] {"Name:", "Formula:"},
                                      new JTextField[] {macroName, macroBody}, defineMacro, removeMacro));

        add(tabs, BorderLayout.CENTER);
    }

    // A list above labelled fields, with the add and remove buttons at the bottom.
    static JPanel makeTab(JList list, String[] labels, JTextField[] fields, JButton add, JButton remove) {
        // Gaps and border use StandardFiller's 5-pixel size.
        JPanel tab = new JPanel(new BorderLayout(StandardFiller.getSize(), StandardFiller.getSize()));
        tab.setBorder(StandardFiller.makeEmptyBorder());
        // a fixed width, so the window keeps its layout whatever the list holds
        list.setPrototypeCellValue("AG (request -> AF granted)");
        tab.add(new JScrollPane(list), BorderLayout.CENTER);
        JPanel edit = new JPanel();
        edit.setLayout(new BoxLayout(edit, BoxLayout.Y_AXIS));
        // Labels and fields pair by index, so labels needs at least as many entries as fields.
        for (int i = 0; i < fields.length; i++) {
            edit.add(new JLabel(labels[i]));
            edit.add(fields[i]);
        }
        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
        buttons.add(add);
        buttons.add(Box.createHorizontalGlue());
        buttons.add(remove);
        edit.add(StandardFiller.makeVstrut());
        edit.add(buttons);
        GUIutil.alignAllX(edit.getComponents(), 0.0f);
        tab.add(edit, BorderLayout.SOUTH);
        return tab;
    }

    // The formula in text, or null after telling the user that it is empty or malformed.
    CTLNode parse(String text) {
        // Whitespace-only text counts as empty.
        if (text.trim().length() == 0) {
            tell("Enter a CTL formula");
            return null;
        }
        try {
            // A malformed formula is expected as an IllegalArgumentException whose message is
            // shown; other exceptions pass to the caller.
            return BinaryTreeToCTLConverter.convertToCTL(text);
        } catch (IllegalArgumentException e) {
            tell(e.getMessage());
            return null;
        }
    }

    void tell(String message) {
        JOptionPane.showMessageDialog(this, message, "Options", JOptionPane.ERROR_MESSAGE);
    }

    public void setEnableTabs(boolean enabled) {
        GUIutil.setEnabled(tabs, enabled);
    }

    // The fairness conditions in the order they were added; never null.
    public List getFairness() {
        // Returns a new list on each call, so a caller can change it without touching the panel;
        // the CTLNode elements themselves are shared.
        List list = new ArrayList();
        for (int i = 0; i < fairness.getSize(); i++)
            list.add(fairness.getElementAt(i));
        return list;
    }

    public void setFairness(List conditions) {
        // Replaces rather than appends. Elements are stored as given, without parsing, and
        // conditions must not be null.
        fairness.clear();
        for (Iterator it = conditions.iterator(); it.hasNext();)
            fairness.addElement(it.next());
    }

    public void clearFairness() {
        fairness.clear();
    }

    // The macros tab edits the macros of this manager.
    public void setCTLMacroManager(CTLMacroManager manager) {
        macroManager = manager;
        showMacros();
    }

    public void clearMacros() {
        // Clears the manager's macros themselves, not just the display. With no manager set, only
        // the display is emptied.
        if (macroManager != null)
            macroManager.clear();
        showMacros();
    }

    void showMacros() {
        // Cleared first, so repeated calls never duplicate entries; the order follows
        // getMacroNames.
        macros.clear();
        if (macroManager == null)
            return;
        for (Iterator it = macroManager.getMacroNames().iterator(); it.hasNext();) {
            String name = (String)it.next();
            macros.addElement(name + " = " + macroManager.getMacro(name));
        }
    }
}
