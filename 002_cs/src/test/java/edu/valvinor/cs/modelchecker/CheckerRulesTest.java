/*
 * Checks model-checking results on small models. load writes an XML model over a lattice file to a
 * temporary file and opens it with MCManager, and holds parses a formula with optional fairness
 * conditions, runs it and returns the list of states where it is T. The tests trace each temporal
 * operator on the four-state model from abcd, with and without fairness, three-valued results on
 * door.xml, parser round trips and precedence, macro expansion with cycle detection, and the
 * errors for bad formulas and models.
 */
package edu.valvinor.cs.modelchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valvinor.cs.ctl.BinaryTreeToCTLConverter;
import edu.valvinor.cs.ctl.CTLMacroManager;
import edu.valvinor.cs.ctl.CTLNode;
import edu.valvinor.cs.ctl.CTLParser;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CheckerRulesTest {

    /** a -> b, a -> c, b -> b, c -> d, d -> a; p holds in b and d, q in c and d. */
    static MCManager abcd() throws Exception {
        return load("boolean.xml", "<variable name=\"p\"/><variable name=\"q\"/>"
                    + "<state name=\"a\" initial=\"T\" p=\"F\" q=\"F\"/><state name=\"b\" p=\"T\" q=\"F\"/>"
                    + "<state name=\"c\" p=\"F\" q=\"T\"/><state name=\"d\" p=\"T\" q=\"T\"/>"
                    + "<transition from=\"a\" to=\"b\"/><transition from=\"a\" to=\"c\"/><transition from=\"b\" to=\"b\"/>"
                    + "<transition from=\"c\" to=\"d\"/><transition from=\"d\" to=\"a\"/>");
    }

    static MCManager load(String lattice, String body) throws Exception {
        File f = File.createTempFile("model", ".xml");
        f.deleteOnExit();
        // The lattice attribute is an absolute path to the lattice file, so the model can sit in
        // the temporary directory.
        Files.writeString(f.toPath(), "<model lattice=\"" + new File("play/gxl/" + lattice).getAbsolutePath() + "\">" + body
                          + "</model>");
        Map<String, Object> options = new HashMap<>();
        // smv off and mvset mdd open the input as an XML model with MDD sets.
        options.put("smv", Boolean.FALSE);
        options.put("mvset", "mdd");
        options.put("input", Arrays.asList(f.getPath()));
        return new MCManager(options);
    }

    /** The states with value T, as resultToString lists them. */
    static String holds(MCManager m, String formula, String... fairness) {
        CTLNode f = CTLParser.parse(formula, m.getMC().getLattice());
        CTLNode[] fair = new CTLNode[fairness.length];
        for (int i = 0; i < fair.length; i++)
            fair[i] = CTLParser.parse(fairness[i], null);
        f.setFairness(Arrays.asList(fair));
        // The first line starting with "  T: " gives the states; if no state has value T, the
        // result is the empty string.
        for (String line : m.resultToString(m.getMC().doCTL(f)).split("\n"))
            if (line.startsWith("  T: "))
                return line.substring(5);
        return "";
    }

    @Test
    public void temporalOperatorFixpoints() throws Exception {
        MCManager m = abcd();
        // a and c reach b and d, which have p, and b loops on itself; d's only successor a lacks
        // p.
        assertEquals("a, b, c", holds(m, "EX p"));
        // a fails through c and d through a, leaving b and c.
        assertEquals("b, c", holds(m, "AX p"));
        assertEquals("a, c, d", holds(m, "EF q"));
        // a can stay on a b b ... forever without q, so only c and d qualify.
        assertEquals("c, d", holds(m, "AF q"));
        assertEquals("a, b", holds(m, "EG !q"));
        assertEquals("b", holds(m, "AG !q"));
        // b and d have p, and a has !q and moves to b; c has q without p.
        assertEquals("a, b, d", holds(m, "E[!q U p]"));
        // a fails because its path to c reaches q before p.
        assertEquals("b, d", holds(m, "A[!q U p]"));
        // Every state satisfies the implication: a and b lack q, c has EX p through d, and d has
        // p.
        assertEquals("a, b, c, d", holds(m, "q -> EX p | p & T"));
    }

    @Test
    public void fairnessRestrictsToFairPaths() throws Exception {
        MCManager m = abcd();
        // only the cycle a c d visits q infinitely often; b's self-loop is not fair
        assertEquals("", holds(m, "EG !q", "q"));
        // Only c has a fair successor with p, namely d; b is a p-successor of a but has no fair
        // path.
        assertEquals("c", holds(m, "EX p", "q"));
        assertEquals("a, c, d", holds(m, "EF p", "q"));
        // b has no fair path, so AF q holds there vacuously; the fair paths from a pass through c.
        assertEquals("a, b, c, d", holds(m, "AF q", "q"));
        // EG T under fairness marks the states with some fair path: a, c and d.
        assertEquals("a, c, d", holds(m, "EG T", "q"));
        // Only b holds, vacuously; the fair paths from a pass c, which has q.
        assertEquals("b", holds(m, "AG !q", "q"));
    }

    @Test
    public void threeValuedFixpoints() throws Exception {
        Map<String, Object> options = new HashMap<>();
        options.put("input", Arrays.asList("play/models/door.xml"));
        MCManager m = new MCManager(options);
        // resultToString gives the value in the initial states, then one line per lattice value
        // listing its states, leaving out values with no state, as the results without a T or M
        // line show.
        assertEquals("Value in the initial states: M\n  T: opened\n  M: closed\n  F: shut\n",
                     m.resultToString(m.getMC().doCTL(CTLParser.parse("AF open", null))));
        assertEquals("Value in the initial states: M\n  T: shut\n  M: closed\n  F: opened\n",
                     m.resultToString(m.getMC().doCTL(CTLParser.parse("EG !open", null))));
        assertEquals("Value in the initial states: T\n  T: closed, opened\n  M: shut\n",
                     m.resultToString(m.getMC().doCTL(CTLParser.parse("E[!locked U open]", null))));
        assertEquals("Value in the initial states: F\n  M: shut\n  F: closed, opened\n",
                     m.resultToString(m.getMC().doCTL(CTLParser.parse("locked", null))));
        // locked = M is T exactly where locked is M, which the previous result puts at shut.
        assertEquals("Value in the initial states: F\n  T: shut\n  F: closed, opened\n",
                     m.resultToString(m.getMC().doCTL(CTLParser.parse("locked = M", null))));
    }

    @Test
    public void parsePrintRoundTrip() {
        for (String s : new String[] {"AG (p -> AF q = M)", "E[!p U (q | r)] & A[p U EX EG p]", "!!(a -> b -> c)",
                                      "EF (x = T & AX F)"}) {
            CTLNode n = BinaryTreeToCTLConverter.convertToCTL(s);
            // Printing and reparsing gives an equal node for each formula.
            assertEquals(n, BinaryTreeToCTLConverter.convertToCTL(n.toString()));
        }
        // Implication groups to the right.
        assertEquals("(p -> (q -> r))", BinaryTreeToCTLConverter.convertToCTL("p -> q -> r").toString());
        // & binds tighter than |, and | groups to the left.
        assertEquals("((a | (b & c)) | d)", BinaryTreeToCTLConverter.convertToCTL("a | b & c | d").toString());
    }

    @Test
    public void macrosExpand() {
        CTLMacroManager mm = new CTLMacroManager();
        mm.addMacro("live", CTLParser.parse("AG EF p", null));
        mm.addMacro("both", CTLParser.parse("live & q", null));
        // Expansion is recursive: both expands to live & q and live to AG EF p.
        assertEquals("(AG EF p & q)", mm.expandMacro(CTLParser.parse("both", null)).toString());
        // Defining p as both closes the cycle p, both, live, p; addMacro accepts it and the error
        // comes only when expansion reaches it.
        mm.addMacro("p", CTLParser.parse("both", null));
        try {
            mm.expandMacro(CTLParser.parse("live", null));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("uses itself"));
        }
    }

    @Test
    public void malformedFormulaOrModel() throws Exception {
        for (String s : new String[] {"EX", "E[p U q", "p &", "(p", "p q", "AG = T"}) {
            try {
                CTLParser.parse(s, null);
                fail(s);
            } catch (IllegalArgumentException e) {
                // Each malformed string fails in the parser with a message giving the position.
                assertTrue(e.getMessage(), e.getMessage().startsWith("CTL syntax error at position"));
            }
        }
        MCManager m = abcd();
        for (String s : new String[] {"EX r", "p = M"}) {
            try {
                // Both parse without a lattice; the unknown proposition and the value outside the
                // boolean lattice are rejected when doCTL checks them against the model.
                m.getMC().doCTL(CTLParser.parse(s, null));
                fail(s);
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(s.equals("EX r") ? "unknown proposition \"r\""
                                                                  : "\"M\" is not a value of the lattice boolean"));
            }
        }
        try {
            // A state missing a declared variable's attribute is rejected when the model is
            // loaded.
            load("boolean.xml", "<variable name=\"p\"/><state name=\"a\" p=\"T\"/><state name=\"b\"/>");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("<state b> lacks the attribute p"));
        }
        try {
            // A transition to an undeclared state is rejected, naming the missing state.
            load("boolean.xml", "<variable name=\"p\"/><state name=\"a\" p=\"T\"/><transition from=\"a\" to=\"z\"/>");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("no state called z"));
        }
    }
}
