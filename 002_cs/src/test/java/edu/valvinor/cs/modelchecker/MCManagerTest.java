/*
 * Exercises MCManager end to end. An options map selects the input, the MvSet kind and whether the
 * input is an SMV module, and the manager loads the model and its lattice. Each formula is parsed
 * against the checker's lattice, evaluated with doCTL and rendered by resultToString. That text
 * gives the value in the initial states, then one line per lattice value naming the states that
 * take it. The command-line entry point is checked by capturing System.out, and bad options or
 * modules are expected to fail with IllegalArgumentException.
 */
package edu.valvinor.cs.modelchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valvinor.cs.algebra.LatticeFactory;
import edu.valvinor.cs.ctl.CTLParser;
import edu.valvinor.cs.mvset.MvSet;
import edu.valvinor.cs.mvset.MvSetFactory;
import edu.valvinor.cs.mvset.MvState;
import edu.valvinor.cs.smv.SMVModule;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class MCManagerTest {

    /** The options as XCGui's Open XML model sets them. */
    static Map<String, Object> xmlOptions(String file, String mvset) {
        // Input is always a list. A null file still gives a one-element list holding null, which
        // the SMV tests then replace.
        Map<String, Object> options = new HashMap<>();
        options.put("kegmode", Boolean.FALSE);
        options.put("verbose", 0);
        options.put("smv", Boolean.FALSE);
        options.put("bdd", Boolean.FALSE);
        options.put("input", Arrays.asList(file));
        options.put("mvset", mvset);
        return options;
    }

    static String check(MCManager m, String formula) {
        // Parsing against the checker's own lattice lets constants such as T, F or M in a formula
        // resolve to that lattice's elements.
        return m.resultToString(m.getMC().doCTL(CTLParser.parse(formula, m.getMC().getLattice())));
    }

    @Test
    public void xmlModelsAnswerFormulas() {
        MCManager m = new MCManager(xmlOptions("play/models/switch.xml", "MDDMvSet"));
        // The first unprimed proposition in the loaded ordering must be on, a variable read from
        // the model file.
        assertEquals("on", m.getPropOrder().getPropName(m.getPropOrder().getUnPrimedProps()[0]));
        // Every state satisfies the property, so the T line lists all three states and no F line
        // is printed.
        assertEquals("Value in the initial states: T\n  T: off, press, lit\n", check(m, "AG (pressed -> AX on)"));
        assertEquals("Value in the initial states: F\n  T: press\n  F: off, lit\n", check(m, "A[!on U pressed]"));
        // With the previous check, this leaves off as the only state that is F there and T here,
        // matching both initial values.
        assertEquals("Value in the initial states: T\n  T: off\n  F: press, lit\n", check(m, "EG !on"));
    }

    @Test
    public void mainPrintsEachResult() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Output is captured so main's printed results can be compared. The finally restores the
        // stream even if main throws, so later tests still print normally.
        System.setOut(new PrintStream(buf));
        try {
            // Arguments before -- set the kind and the model. Each argument after it is one
            // formula, processed in order.
            MCManager.main(new String[] {"-mvset", "mdd", "play/models/door.xml", "--", "AX open", "EX (open"});
        } finally {
            System.setOut(out);
        }
        // The second formula ends after 8 characters without its closing parenthesis. The error is
        // printed after the first result rather than thrown.
        assertEquals("Processing : AX open\nValue in the initial states: M\n  M: closed\n  F: opened, shut\n"
                     + "Error: CTL syntax error at position 9 of \"EX (open\": \")\" expected\n", buf.toString());
    }

    /** x toggles, y keeps its value; "mode = on" names x = T through the module's hook. */
    public static class Toggle extends SMVModule {
        /**
         * Elements of this two-valued lattice print as T and F in the expected results.
         */
        public Toggle() throws Exception {
            super("toggle");
            setLattice(LatticeFactory.parse("play/gxl/boolean.xml"));
        }

        /**
         * Reached by reflection from the class name in the input list. The remaining input entries
         * arrive as args, here just a1.
         */
        public static SMVModule initModule(String[] args) throws Exception {
            assertEquals(Arrays.asList("a1"), Arrays.asList(args));
            return new Toggle();
        }

        public String[] getVars() {
            return new String[] {"x", "y"};
        }

        /**
         * Variables 0 and 1 carry x before and after a step, and 2 and 3 carry y. x's term pairs v
         * with 1 - v, so x flips, while y's pairs v with v, so y is kept. For v = 0 that gives x:
         * 0 to 1 and y: 0 to 0.
         */
        public MvSet computeTrans() {
            MvSetFactory f = ddManager;
            MvSet x = f.bot();
            MvSet y = f.bot();
            for (int v = 0; v < 2; v++) {
                x = x.or(f.createVarEquals(0, v).and(f.createVarEquals(1, 1 - v)));
                y = y.or(f.createVarEquals(2, v).and(f.createVarEquals(3, v)));
            }
            return x.and(y);
        }

        /**
         * Only x is fixed, to top, so the initial states are those with x = T.
         */
        public MvState initializeInitState(MvState s) {
            s.setValue(ordering.getPropIndex("x"), top);
            return s;
        }

        /**
         * The atom mode = on becomes x = top, and mode with any other value becomes x = bot. Any
         * other variable name gives null.
         */
        public MvSet getVarEquals(String var, String value) {
            return var.equals("mode") ? ddManager.createVarEquals(0, value.equals("on") ? top : bot) : null;
        }
    }

    @Test
    public void smvModuleByClassName() {
        // Starts from xmlOptions with a null file. The input list is replaced below by the module
        // class name and its one argument.
        Map<String, Object> options = xmlOptions(null, "mdd");
        options.put("smv", Boolean.TRUE);
        options.put("input", Arrays.asList(Toggle.class.getName(), "a1"));
        MCManager m = new MCManager(options);
        // Answered through getVarEquals, so exactly the x = T states are T.
        assertEquals("Value in the initial states: T\n  T: [x=T]\n  F: [x=F]\n", check(m, "mode = on"));
        assertEquals("Value in the initial states: T\n  T: [any]\n", check(m, "AG (x -> AX !x) & (y -> AX y)"));
        // A successor with x = T and y = T exists only from x = F, y = T, because x flips and y is
        // kept. The initial states have x = T and so are F.
        assertEquals("Value in the initial states: F\n  T: [x=F y=T]\n  F: [x=T], [x=F y=F]\n", check(m, "EX (mode = on & y)"));
    }

    @Test
    public void unknownKindOrModule() {
        try {
            // An unknown kind name fails at construction, before any model is checked.
            new MCManager(xmlOptions("play/models/door.xml", "NoSuchMvSet"));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("unknown MvSet kind \"NoSuchMvSet\""));
        }
        Map<String, Object> options = xmlOptions(null, "mdd");
        options.put("smv", Boolean.TRUE);
        // A class name that cannot be loaded must surface as IllegalArgumentException naming the
        // module.
        options.put("input", Arrays.asList("edu.valvinor.cs.NoModule"));
        try {
            new MCManager(options);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("cannot load the SMV module edu.valvinor.cs.NoModule"));
        }
    }
}
