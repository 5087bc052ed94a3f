/*
 * Builds a read-only view of a finite lattice. The constructor first turns each lattice operation
 * into string tables of element keys. It then stacks two labels and a 2×2 grid of titled tables
 * made by makeTable. The tables are n×n, except negation, which is n×1, and makeTable adds a
 * row-key column in front of each.
 */
package edu.valvinor.cs.gui;

import edu.valvinor.cs.algebra.FiniteLattice;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Shows a lattice: its elements, top and bottom, and its order, meet, join and negation as
 * tables indexed by element keys.
 */
public class LatticeTables extends JPanel {

    public LatticeTables(FiniteLattice lattice) {
        int n = lattice.size();
        String[] keys = new String[n];
        for (int i = 0; i < n; i++)
            keys[i] = lattice.getElementKey(i);

        // Each operation returns an element index, which is shown as its key. For example, meet(a,
        // b) = c puts keys[c] at row a, column b. An order cell is "<=" only when a ≤ b, and is
        // empty otherwise.
        String[][] order = new String[n][n];
        String[][] meet = new String[n][n];
        String[][] join = new String[n][n];
        // Negation is unary, so it has one column, matching the one-entry header {"neg"} given to
        // makeTable.
        String[][] neg = new String[n][1];
        for (int a = 0; a < n; a++) {
            neg[a][0] = keys[lattice.neg(a)];
            for (int b = 0; b < n; b++) {
                order[a][b] = lattice.leq(a, b) ? "<=" : "";
                meet[a][b] = keys[lattice.meet(a, b)];
                join[a][b] = keys[lattice.join(a, b)];
            }
        }

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        StringBuffer elements = new StringBuffer("Lattice " + lattice.getName() + ", elements:");
        for (int i = 0; i < n; i++)
            elements.append(' ').append(keys[i]);
        add(new JLabel(elements.toString()));
        add(new JLabel("Top " + keys[lattice.top()] + ", bottom " + keys[lattice.bottom()]));
        add(StandardFiller.makeVstrut());

        // The grid fills row by row: order and negation on top, meet and join below, with gaps of
        // StandardFiller's 5-pixel size.
        JPanel tables = new JPanel(new GridLayout(2, 2, StandardFiller.getSize(), StandardFiller.getSize()));
        tables.add(makeTable("Order (row <= column)", keys, keys, order));
        tables.add(makeTable("Negation", keys, new String[] {"neg"}, neg));
        tables.add(makeTable("Meet", keys, keys, meet));
        tables.add(makeTable("Join", keys, keys, join));
        add(tables);
        GUIutil.alignAllX(getComponents(), 0.0f);
    }

    // A titled table whose first column holds the row keys.
    static JPanel makeTable(String title, String[] rows, String[] columns, String[][] cells) {
        String[] header = new String[columns.length + 1];
        header[0] = "";
        System.arraycopy(columns, 0, header, 1, columns.length);
        // Every cells[r] needs at least columns.length entries, and cells needs at least
        // rows.length rows; otherwise arraycopy throws.
        Object[][] data = new Object[rows.length][header.length];
        for (int r = 0; r < rows.length; r++) {
            data[r][0] = rows[r];
            System.arraycopy(cells[r], 0, data[r], 1, columns.length);
        }
        JTable table = new JTable(data, header);
        // Disabled, so cells can be neither edited nor selected.
        table.setEnabled(false);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder(title));
        // A JTable shows its own header only inside a JScrollPane, so here the header is placed by
        // hand above the table.
        panel.add(table.getTableHeader(), BorderLayout.NORTH);
        panel.add(table, BorderLayout.CENTER);
        return panel;
    }
}
