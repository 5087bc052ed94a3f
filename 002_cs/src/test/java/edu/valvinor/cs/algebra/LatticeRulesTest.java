/*
 * Tests for FiniteLattice as LatticeFactory reads it from XML files. One test checks meet, join
 * and negation on a three-valued lattice. Another checks an operation given by the raw code 6 and
 * the join-irreducibles on a four-valued lattice. A third writes malformed lattice files and
 * checks that parsing rejects each with the expected message.
 */
package edu.valvinor.cs.algebra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LatticeRulesTest {

    @Test
    public void threeValuedOps() throws Exception {
        FiniteLattice l = LatticeFactory.parse("play/gxl/3val-logic.xml");
        // Elements are looked up by key, so the expected indices do not depend on the order of
        // elements in the file.
        int t = l.getElementIdxByKey("T"), m = l.getElementIdxByKey("M"), f = l.getElementIdxByKey("F");
        assertEquals(3, l.size());
        // Meeting with T leaves M unchanged, while meeting F with M gives F, which places M
        // between F and T.
        assertEquals(m, l.binOp(t, m, FiniteLattice.MEET));
        assertEquals(f, l.binOp(f, m, FiniteLattice.MEET));
        assertEquals(m, l.binOp(f, m, FiniteLattice.JOIN));
        assertEquals(f, l.unOp(t, FiniteLattice.NEG));
        // M is its own negation, and T and F negate to each other.
        assertEquals(m, l.unOp(m, FiniteLattice.NEG));
        assertEquals(t, l.top());
        assertEquals(f, l.bottom());
    }

    @Test
    public void fourValuedPairAndJoinIrreducibles() throws Exception {
        FiniteLattice l = LatticeFactory.parse("play/models/phone/4val-logic.xml");
        int tt = l.getElementIdxByKey("TT"), tf = l.getElementIdxByKey("TF"), ft = l.getElementIdxByKey("FT"),
            ff = l.getElementIdxByKey("FF");
        // These four asserts fix the result of operation code 6 on the corner pairs TT and FF in
        // both argument orders.
        assertEquals(tt, l.binOp(tt, tt, 6));
        assertEquals(tf, l.binOp(tt, ff, 6));
        assertEquals(ft, l.binOp(ff, tt, 6));
        assertEquals(ff, l.binOp(ff, ff, 6));
        assertEquals(tt, l.join(tf, ft));
        assertEquals(ff, l.meet(tf, ft));
        assertEquals(ft, l.neg(tf));
        // The order matters here: the join-irreducibles must come back as exactly FT and then TF.
        assertArrayEquals(new int[] {ft, tf}, l.getJoinIrreducibles());
    }

    private static void parseFails(String body, String expected) throws Exception {
        // Each body is wrapped in a lattice element named "bad" and written to a temporary file
        // that is removed when the JVM exits.
        File f = File.createTempFile("lattice", ".xml");
        f.deleteOnExit();
        Files.writeString(f.toPath(), "<lattice name=\"bad\">" + body + "</lattice>");
        try {
            LatticeFactory.parse(f.getPath());
            // fail throws AssertionError, which the catch below does not catch, so a file that
            // parses makes the test fail.
            fail("parsed " + body);
        } catch (IllegalArgumentException e) {
            // The check is a substring match, so the message may carry more text, such as the file
            // name.
            assertTrue(e.getMessage(), e.getMessage().contains(expected));
        }
    }

    @Test
    public void parsingErrors() throws Exception {
        parseFails("<element key=\"A\" neg=\"B\"/><element key=\"B\" neg=\"A\"/>", "have no");
        parseFails("<element key=\"A\" neg=\"A\"/><element key=\"B\" neg=\"A\"/><leq below=\"B\" above=\"A\"/>",
                   "not an involution");
        parseFails("<element key=\"A\" neg=\"A\"/><element key=\"B\" neg=\"B\"/><leq below=\"B\" above=\"A\"/>",
                   "does not reverse");
        // An leq entry that names the undeclared key C.
        parseFails("<element key=\"A\" neg=\"A\"/><leq below=\"A\" above=\"C\"/>", "no element with key C");
        parseFails("<element key=\"A\"/>", "lacks the attribute neg");
    }
}
