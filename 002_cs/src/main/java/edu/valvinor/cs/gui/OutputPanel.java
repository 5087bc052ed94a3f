/*
 * A read-only, word-wrapped text area in a vertically scrolling pane under an "Output" title, to
 * which callers append messages through append.
 */
package edu.valvinor.cs.gui;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class OutputPanel extends JPanel {

    public void append(String str) {
        output.append(str);
        // Moving the caret to the end of the text makes the scroll pane follow the newest output
        // instead of staying at the top.
        output.setCaretPosition(output.getText().length());
    }

    JTextArea output = new JTextArea("Welcome to XChek!\n", 25, 50);
    JScrollPane scroll;

    public OutputPanel() {
        output.setEditable(false);
        output.setLineWrap(true);
        output.setWrapStyleWord(true);
        // The horizontal scrollbar is never shown because line wrapping keeps every line within
        // the area's width.
        scroll = new JScrollPane(output,
                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createTitledBorder
                  (BorderFactory.createCompoundBorder
                   (BorderFactory.createEtchedBorder(),
                    StandardFiller.makeEmptyBorder()),
                   "Output"));
        this.add(scroll);
    }
}
