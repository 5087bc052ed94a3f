/*
 * Checks the lift models built from module classes in this package. load opens one through
 * MCManager with the smv option, a chosen MvSet kind and the class name plus arguments as input,
 * and check returns the formatted result of one formula. The tests compare optimistic and
 * pessimistic settings, require all four MvSet kinds to agree on the four-valued combined lift,
 * and test the helpers that constrain bar copies, transfer states between lattices and merge two
 * transition relations.
 */
package edu.valvinor.cs.lift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.ctl.CTLParser;
import edu.valvinor.cs.mdd.MDDManager;
import edu.valvinor.cs.mdd.MDDNode;
import edu.valvinor.cs.modelchecker.InterleavedPropOrder;
import edu.valvinor.cs.modelchecker.MCManager;
import edu.valvinor.cs.mvset.MvSet;
import edu.valvinor.cs.mvset.MvState;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class LiftTest {

    /**
     * A state at floor f1 with door and c0 to c2 all false, used as the premise of the parking
     * formulas.
     */
    static final String IDLE_F1 = "(f1 & !door & !c0 & !c1 & !c2)";

    static MCManager load(String kind, String... input) {
        Map<String, Object> options = new HashMap<>();
        // With smv on, the input list is a module class name followed by its arguments.
        options.put("smv", Boolean.TRUE);
        options.put("mvset", kind);
        options.put("input", Arrays.asList(input));
        return new MCManager(options);
    }

    static String check(MCManager mcman, String formula) {
        // Parses with the model's own lattice and returns resultToString's text, whose first line
        // gives the value in the initial states.
        return mcman.resultToString(mcman.getMC().doCTL(CTLParser.parse(formula, mcman.getMC().getLattice())));
    }

    /** Optimistic (one argument) lets an idle lift both park and return; pessimistic neither. */
    @Test
    public void rbgOptimisticAndPessimistic() {
        MCManager opt = load("mdd", "edu.valvinor.cs.lift.MainLiftRBG", "3");
        MCManager pess = load("mdd", "edu.valvinor.cs.lift.MainLiftRBG", "3", "pessimistic");
        for (String f : new String[] {"AG EX T", "AG (" + IDLE_F1 + " -> EX f0 & EX f1)"}) {
            // "Value in the initial states: " is 29 characters long, so character 29 is the
            // initial value; each formula must give T optimistically and F pessimistically.
            assertEquals(f, "T", check(opt, f).substring(29, 30));
            assertEquals(f, "F", check(pess, f).substring(29, 30));
        }
    }

    /** Every kind gives the same four-valued results; the lifts disagree about parking. */
    @Test
    public void combinedKindsAgree() {
        String[] formulas = {"AG EX TT", "AG (" + IDLE_F1 + " -> EX f1)", "AG (" + IDLE_F1 + " -> EX f0)"};
        String expected = null;
        for (String kind : new String[] {"mdd", "JMvSet", "JBDDMvSet", "JADDMvSet"}) {
            MCManager mcman = load(kind, "edu.valvinor.cs.lift.MainLiftRCombined", "3");
            StringBuilder b = new StringBuilder();
            for (String f : formulas)
                b.append(check(mcman, f));
            // The first kind's output becomes the reference that the other kinds must match
            // exactly.
            if (expected == null) {
                expected = b.toString();
                // The regex keeps only the two-letter value after each "Value in the initial
                // states: " and drops the state lists up to the next V, so the three results read
                // "TT TF FT ".
                assertEquals("TT TF FT ", expected.replaceAll("(?s)Value in the initial states: (..)\n[^V]*", "$1 "));
            }
            assertEquals(kind, expected, b.toString());
        }
    }

    @Test
    public void insertBarVarsConstrainsTheBarCopy() {
        MainLiftRBG rbg = new MainLiftRBG("main", 1, true);
        FiniteLattice l = rbg.threeVal;
        MDDManager m = new MDDManager(l, 8);
        int t = l.getElementIdxByKey("T"), mm = l.getElementIdxByKey("M"), f = l.getElementIdxByKey("F");
        // n tests variable 1: T leads to the constant T, M to the constant M and F to zero.
        MDDNode n = m.makeUnique(1, new MDDNode[] {m.getConstant(t), m.getConstant(mm), m.getZero()});
        // Expected: variable 1 = T with variable 3 = F, joined with variable 1 = M, variable 3 = M
        // and the constant M; the zero branch adds nothing.
        MDDNode bar = m.Apply(m.Apply(m.getVarEquals(1, t), m.getVarEquals(3, f), FiniteLattice.MEET),
                              m.Apply(m.getVarEquals(1, mm), m.Apply(m.getVarEquals(3, mm), m.getConstant(mm), FiniteLattice.MEET), FiniteLattice.MEET), FiniteLattice.JOIN);
        assertSame(bar, rbg.insertBarVars(m, n));
        // The constant one has no variable to copy and comes back as the same node.
        assertSame(m.getOne(), rbg.insertBarVars(m, m.getOne()));
    }

    @Test
    public void transfersCopyOnlyTAndF() {
        MainLiftRBG rbg = new MainLiftRBG("main", 1, true);
        MvState three = new MvState(4, rbg.threeVal), two = new MvState(4, rbg.twoVal);
        three.setValue(0, rbg.threeVal.getElementIdxByKey("F"));
        three.setValue(1, rbg.threeVal.getElementIdxByKey("M"));
        three.setValue(2, rbg.threeVal.getElementIdxByKey("T"));
        // F and T carry over to the Boolean lattice, while M and the unset index 3 both become -1.
        assertArrayEquals(new int[] {rbg.twoVal.getElementIdxByKey("F"), -1, rbg.twoVal.getElementIdxByKey("T"), -1},
                          rbg.transferToBoolean(three, two).getRestrictions());
        MainLiftRCombined rc = new MainLiftRCombined(1);
        // Boolean F and T become FF and TT; the unset entries stay -1.
        assertArrayEquals(new int[] {rc.fourVal.getElementIdxByKey("FF"), -1, rc.fourVal.getElementIdxByKey("TT"), -1},
                          rc.transferToFourVal(two, new MvState(4, rc.fourVal)).getRestrictions());
    }

    /** EFTT's relation merged with nothing gives TF on its transitions; the other way round, FT. */
    @Test
    public void mergeOnOneFloor() {
        // Both argument orders are run on every MvSet kind, each with a fresh model.
        for (String kind : new String[] {"mdd", "JMvSet", "JBDDMvSet", "JADDMvSet"})
            for (int first = 0; first < 2; first++) {
                MainLiftRCombined rc = new MainLiftRCombined(1);
                rc.setVarOrdering(new InterleavedPropOrder(rc.getVars()));
                rc.setMvSetFactory(MCManager.newMvSetFactory(kind, rc.fourVal, 8));
                // none is the bottom of the relation's own factory, so the merge has an empty
                // relation on one side.
                MvSet rel = rc.liftEFTT.computeTrans(), none = rel.getFactory().bot();
                MvSet merged = first == 0 ? rc.mergeMvSets(rel, none) : rc.mergeMvSets(none, rel);
                // idle at the ground floor: f0, no call, door closed, going up; it stays
                MvState s = new MvState(8, rc.fourVal);
                int tt = rc.fourVal.getElementIdxByKey("TT"), ff = rc.fourVal.getElementIdxByKey("FF");
                int[] values = {tt, tt, ff, ff, ff, ff, tt, tt};
                for (int v = 0; v < 8; v++)
                    s.setValue(v, values[v]);
                // The merged value at this state depends only on which side held the relation: TF
                // when it came first, FT when second.
                assertEquals(kind, first == 0 ? "TF" : "FT", rc.fourVal.getElementKey(merged.evaluate(s)));
                // Setting variable 5 to TT gives FF in either order.
                s.setValue(5, tt);
                assertEquals(kind, "FF", rc.fourVal.getElementKey(merged.evaluate(s)));
            }
    }
}
