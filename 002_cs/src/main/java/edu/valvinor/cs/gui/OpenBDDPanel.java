/*
 * A modal dialog that collects the four file names needed to open a BDD model: the BDD file, a
 * prop ordering file, an initial state file and an enumerated types file. Ticking the checkbox
 * disables the three companion fields and derives them from the BDD file name. Later actions on
 * the BDD field re-derive them while the box stays ticked. Done stores the names in files and
 * hides the dialog, and Cancel clears files. Callers read the outcome through getFileNames once
 * the dialog is hidden.
 */
package edu.valvinor.cs.gui;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class OpenBDDPanel extends JDialog {

    FilePanel bddfile, propfile, initfile, enumfile;
    JCheckBox same;
    JButton done, cancel;
    /**
     * Stays null until Done is pressed, and Cancel resets it to null, so a null result means the
     * user cancelled or never confirmed.
     */
    String[] files = null;

    String[] getFileNames() {
        return files;
    }

    /**
     * Only a trailing ".bdd" is stripped, so "model.bdd" gives "model.ord", "model.init" and
     * "model.evars", while "model.txt" gives "model.txt.ord" and so on.
     */
    void makeSameFileNames() {
        String name = bddfile.getFileName();
        if (name.endsWith(".bdd"))
            name = name.substring(0, name.length() - 4);
        propfile.setFileName(name + ".ord");
        initfile.setFileName(name + ".init");
        enumfile.setFileName(name + ".evars");
    }

    public OpenBDDPanel(JFileChooser fc) {
        super((Frame)null, "Open BDD Model", true);

        bddfile = new FilePanel("BDD file:", fc);
        bddfile.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    // getSelectedObjects returns null when the checkbox is not selected, so
                    // companion names are derived only while the box is ticked.
                    if (same.getSelectedObjects() != null)
                        makeSameFileNames();
                }
            });

        propfile = new FilePanel("Prop ordering file:", fc);

        initfile = new FilePanel("Initial state file:", fc);
        enumfile = new FilePanel("Enumerated types file:", fc);

        same = new JCheckBox("Make all the filenames same as BDD", false);
        same.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    // The new state comes from propfile rather than from the checkbox, so the
                    // three panels flip together. Ticking disables them and fills in derived
                    // names. Unticking re-enables them and keeps the names already shown.
                    boolean en = !propfile.isEnabled();
                    GUIutil.setEnabled(propfile, en);
                    GUIutil.setEnabled(initfile, en);
                    GUIutil.setEnabled(enumfile, en);
                    if (!en)
                        makeSameFileNames();
                }
            });

        JPanel xpanel = new JPanel();
        xpanel.setLayout(new BoxLayout(xpanel, BoxLayout.X_AXIS));

        done = new JButton("Done");
        done.setMnemonic('D');
        done.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    // The array order is prop ordering, BDD, initial state, enumerated types,
                    // which differs from the on-screen order, so readers of getFileNames must rely
                    // on these indexes.
                    files = new String[4];
                    files[0] = propfile.getFileName();
                    files[1] = bddfile.getFileName();
                    files[2] = initfile.getFileName();
                    files[3] = enumfile.getFileName();
                    setVisible(false);
                }
            });

        cancel = new JButton("Cancel");
        cancel.setMnemonic('C');
        cancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    files = null;
                    setVisible(false);
                }
            });

        xpanel.add(done);
        xpanel.add(Box.createGlue());
        xpanel.add(cancel);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(StandardFiller.makeWideEmptyBorder());
        panel.add(bddfile);
        panel.add(StandardFiller.makeVstrut());
        panel.add(propfile);
        panel.add(StandardFiller.makeVstrut());
        panel.add(initfile);
        panel.add(StandardFiller.makeVstrut());
        panel.add(enumfile);
        panel.add(StandardFiller.makeVstrut());
        panel.add(same);
        panel.add(StandardFiller.makeVstrut());
        panel.add(xpanel);

        // all items in panel as left-justified
        GUIutil.alignAllX(panel.getComponents(), 0.0f);

        getContentPane().add(panel);
    }
}
