package edu.valvinor.cs.gui;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.ctl.CTLNode;
import edu.valvinor.cs.ctl.CTLParser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The CTL input: the formula field and its run button, the history of checked formulas (picking
 * one puts it back in the field), the counterexample checkbox and a line that tells the user why
 * a formula was not run.
 */
public class InputPanel extends JPanel {

    JTextField ctl = new JTextField(40);
    JButton run = new JButton("Check");
    DefaultComboBoxModel history = new DefaultComboBoxModel();
    JComboBox historyBox = new JComboBox(history);
    JCheckBox counterExample = new JCheckBox("Counterexample");
    JLabel message = new JLabel(" ");
    // Set while the history is changed by the program, so the change is not taken as a pick.
    boolean updating = false;

    public InputPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createTitledBorder
                  (BorderFactory.createCompoundBorder
                   (BorderFactory.createEtchedBorder(),
                    StandardFiller.makeEmptyBorder()),
                   "CTL"));

        JPanel formula = new JPanel();
        formula.setLayout(new BoxLayout(formula, BoxLayout.X_AXIS));
        ctl.setMaximumSize(new Dimension(Integer.MAX_VALUE, ctl.getPreferredSize().height));
        formula.add(ctl);
        formula.add(Box.createHorizontalStrut(StandardFiller.getSize()));
        formula.add(run);

        JPanel past = new JPanel();
        past.setLayout(new BoxLayout(past, BoxLayout.X_AXIS));
        past.add(new JLabel("History: "));
        past.add(historyBox);
        historyBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    if (!updating && historyBox.getSelectedItem() != null)
                        ctl.setText(historyBox.getSelectedItem().toString());
                }
            });

        JPanel status = new JPanel();
        status.setLayout(new BoxLayout(status, BoxLayout.X_AXIS));
        status.add(counterExample);
        status.add(Box.createHorizontalStrut(StandardFiller.getSize()));
        message.setForeground(Color.red);
        status.add(message);
        status.add(Box.createHorizontalGlue());

        add(formula);
        add(StandardFiller.makeVstrut());
        add(past);
        add(StandardFiller.makeVstrut());
        add(status);
        GUIutil.alignAllX(getComponents(), 0.0f);
    }

    public void addRunActionListener(ActionListener l) {
        run.addActionListener(l);
    }

    public void addCTLKeyListener(KeyListener l) {
        ctl.addKeyListener(l);
    }

    /**
     * Parses the formula in the field over the given lattice and attaches the fairness
     * conditions. Returns null, and says why below the field, when the field is empty or the
     * formula is malformed.
     */
    public CTLNode getCTL(FiniteLattice lattice, List fairness) {
        String text = ctl.getText().trim();
        if (text.length() == 0) {
            message.setText("Enter a CTL formula");
            return null;
        }
        CTLNode node;
        try {
            node = CTLParser.parse(text, lattice);
        } catch (Exception e) {
            message.setText("Malformed formula: " + e.getMessage());
            return null;
        }
        message.setText(" ");
        node.setFairness(fairness);
        return node;
    }

    // Puts the formula at the top of the history, once.
    public void addCTLToHistory(String formula) {
        updating = true;
        history.removeElement(formula);
        history.insertElementAt(formula, 0);
        historyBox.setSelectedIndex(-1);
        updating = false;
    }

    public List getCTLHistory() {
        List list = new ArrayList();
        for (int i = 0; i < history.getSize(); i++)
            list.add(history.getElementAt(i));
        return list;
    }

    public void setCTLHistory(List formulas) {
        clearCTLHistory();
        updating = true;
        for (Iterator it = formulas.iterator(); it.hasNext();)
            history.addElement(it.next());
        historyBox.setSelectedIndex(-1);
        updating = false;
    }

    public void clearCTLHistory() {
        updating = true;
        history.removeAllElements();
        updating = false;
    }

    public void setCounterExampleEnabled(boolean enabled) {
        counterExample.setSelected(enabled);
    }

    public boolean isCounterExampleEnabled() {
        return counterExample.isSelected();
    }

    // The propositions of the loaded model, shown as the tooltip of the formula field.
    public void updateVariables(String[] vars) {
        StringBuffer sb = new StringBuffer("Variables:");
        for (int i = 0; i < vars.length; i++)
            sb.append(i == 0 ? " " : ", ").append(vars[i]);
        ctl.setToolTipText(sb.toString());
    }

    /**
     * Shows the variables in a dialog; null means that no model is loaded.
     */
    public void showVariables(String[] vars) {
        if (vars == null) {
            JOptionPane.showMessageDialog(this, "No model is loaded.", "Variables",
                                          JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        JList list = new JList(vars);
        list.setVisibleRowCount(Math.min(Math.max(vars.length, 1), 15));
        JOptionPane.showMessageDialog(this, new JScrollPane(list), "Variables",
                                      JOptionPane.PLAIN_MESSAGE);
    }
}
