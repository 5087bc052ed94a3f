package edu.valvinor.cs.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A label, a file name field and a browse button on the shared file chooser. The listeners are
 * told when a file is chosen with the button or a name is entered in the field.
 */
public class FilePanel extends JPanel {

    JTextField name = new JTextField(25);
    JButton browse = new JButton("Browse...");
    List listeners = new LinkedList();

    public FilePanel(String label, final JFileChooser fc) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(new JLabel(label));
        add(Box.createHorizontalStrut(StandardFiller.getSize()));
        add(name);
        add(Box.createHorizontalStrut(StandardFiller.getSize()));
        add(browse);

        name.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    fireActionPerformed();
                }
            });
        browse.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    if (fc.showOpenDialog(FilePanel.this) == JFileChooser.APPROVE_OPTION) {
                        name.setText(fc.getSelectedFile().getAbsolutePath());
                        fireActionPerformed();
                    }
                }
            });
    }

    public void addActionListener(ActionListener l) {
        listeners.add(l);
    }

    void fireActionPerformed() {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name.getText());
        for (int i = 0; i < listeners.size(); i++)
            ((ActionListener)listeners.get(i)).actionPerformed(event);
    }

    // The text of the field, so never null.
    public String getFileName() {
        return name.getText();
    }

    public void setFileName(String file) {
        name.setText(file);
    }
}
