/*
 * Checks the CTL input panel: getCTL returns null with a message for blank or unparsable text and
 * otherwise a node carrying the given fairness list, and the history keeps one copy of each
 * formula, newest first, copying a chosen entry back into the text field.
 */
package edu.valvinor.cs.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.valvinor.cs.algebra.LatticeFactory;
import edu.valvinor.cs.ctl.BinaryTreeToCTLConverter;
import edu.valvinor.cs.ctl.CTLNode;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class InputPanelTest {

    /**
     * JUnit makes a new test instance for each test method, so each test starts with a fresh
     * panel.
     */
    InputPanel input = new InputPanel();

    @Test
    public void getCTLRefusesEmptyAndMalformedTextAndAttachesFairness() throws Exception {
        input.ctl.setText("   ");
        assertNull(input.getCTL(null, Collections.EMPTY_LIST));
        assertEquals("Enter a CTL formula", input.message.getText());
        input.ctl.setText("AG (p &");
        assertNull(input.getCTL(null, Collections.EMPTY_LIST));
        assertTrue(input.message.getText(), input.message.getText().startsWith("Malformed formula: "));

        input.ctl.setText("EF M");
        CTLNode fair = BinaryTreeToCTLConverter.convertToCTL("p");
        // With the three-valued lattice passed, M parses as a lattice constant, which is why the
        // operand of EF is a CONSTANT node.
        CTLNode ctl = input.getCTL(LatticeFactory.parse("play/gxl/3val-logic.xml"), Arrays.asList(fair));
        assertEquals(CTLNode.CONSTANT, ctl.getLeft().getKind());
        assertEquals(Arrays.asList(fair), ctl.getFairness());
        assertEquals(" ", input.message.getText());
    }

    @Test
    public void historyKeepsEachFormulaOnceNewestFirstAndPicksBack() {
        input.setCTLHistory(Arrays.asList("EF p", "AG q"));
        // "AG q" is already present, so adding it moves it to the front rather than duplicating
        // it; adding "p" then gives p, AG q, EF p.
        input.addCTLToHistory("AG q");
        input.addCTLToHistory("p");
        assertEquals(Arrays.asList("p", "AG q", "EF p"), input.getCTLHistory());
        // Index 2 is the oldest entry, EF p.
        input.historyBox.setSelectedIndex(2);
        assertEquals("EF p", input.ctl.getText());
        input.clearCTLHistory();
        assertEquals(0, input.getCTLHistory().size());
    }
}
