/*
 * Exercises MDDManager over the two-, three- and four-valued lattices: Apply for meet, join and
 * negation, unique nodes for equal functions, transfer of a diagram into a manager over another
 * lattice through a value table, reduce replacing one leaf value, and renaming and quantifying
 * variables. evaluate takes one value per variable, with -1 for a variable left unset.
 */
package edu.valvinor.cs.mdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.algebra.LatticeFactory;

import org.junit.Test;

public class MDDRulesTest {

    /**
     * Element indices of the three-valued lattice as these tests take them.
     */
    static final int T = 0, M = 1, F = 2;
    final FiniteLattice three;
    final FiniteLattice two;
    final FiniteLattice four;

    /**
     * The lattices are read from their files under play.
     */
    public MDDRulesTest() throws Exception {
        three = LatticeFactory.parse("play/gxl/3val-logic.xml");
        two = LatticeFactory.parse("play/gxl/boolean.xml");
        four = LatticeFactory.parse("play/models/phone/4val-logic.xml");
    }

    @Test
    public void applyMeetJoinAndNegation() {
        MDDManager m = new MDDManager(three, 2);
        MDDNode x0 = m.getVarEquals(0, T);
        MDDNode n = m.Apply(x0, m.getConstant(M), FiniteLattice.MEET);
        assertEquals(M, m.evaluate(n, new int[] {T, -1}));
        assertEquals(F, m.evaluate(n, new int[] {F, -1}));
        MDDNode j = m.Apply(n, m.getVarEquals(1, M), FiniteLattice.JOIN);
        // At x0 = M the meet part is F, but x1 = M makes the join T.
        assertEquals(T, m.evaluate(j, new int[] {M, M}));
        // The value depends on the unset x1, so evaluate gives -1.
        assertEquals(-1, m.evaluate(j, new int[] {M, -1}));
        // At x0 = T, x1 = F, j is M, and negation leaves M.
        assertEquals(M, m.evaluate(m.Apply(j, FiniteLattice.NEG), new int[] {T, F}));
        // hash-consed: the same function is the same node
        assertSame(n, m.Apply(m.getConstant(M), m.getVarEquals(0, T), FiniteLattice.MEET));
        // x0 cannot equal both T and F, so the meet is the zero node.
        assertSame(m.getZero(), m.Apply(x0, m.getVarEquals(0, F), FiniteLattice.MEET));
    }

    @Test
    public void transferDropsMinusOneAndFillsZero() {
        MDDManager m3 = new MDDManager(three, 2);
        MDDManager m2 = new MDDManager(two, 2);
        // T -> leaf T, M -> leaf T, F -> "x1 = T"
        MDDNode n = m3.makeUnique(0, new MDDNode[] {m3.getOne(), m3.getOne(), m3.getVarEquals(1, T)});
        // The table sends T to 0, drops M with -1 and sends F to 1, so the result has only two
        // children: one from the T branch and x1 = 0 from the F branch.
        MDDNode b = m3.transfer(m2, n, new int[] {0, -1, 1});
        assertEquals(2, b.howManyChildren());
        assertSame(m2.getOne(), b.getChild(0));
        assertSame(m2.getVarEquals(1, 0), b.getChild(1));

        MDDManager m4 = new MDDManager(four, 4);
        int tt = four.getElementIdxByKey("TT"), ff = four.getElementIdxByKey("FF"), tf = four.getElementIdxByKey("TF");
        // The extra argument 2 places the variable at index 2; values 0 and 1 map to TT and FF.
        MDDNode q = m2.transfer(m4, m2.getVarEquals(1, 0), new int[] {tt, ff}, 2);
        assertEquals(2, q.getVarIndex());
        assertEquals(tt, m4.evaluate(q, new int[] {-1, -1, tt, -1}));
        // TF is not among the mapped values, yet it evaluates to FF here.
        assertEquals(ff, m4.evaluate(q, new int[] {-1, -1, tf, -1}));
    }

    @Test
    public void reduceReplacesLeaf() {
        MDDManager m = new MDDManager(three, 1);
        MDDNode n = m.makeUnique(0, new MDDNode[] {m.getConstant(T), m.getConstant(M), m.getConstant(F)});
        // Replacing the M leaf by T leaves children T, T, F.
        assertSame(m.makeUnique(0, new MDDNode[] {m.getConstant(T), m.getConstant(T), m.getConstant(F)}), m.reduce(n, M, T));
        // Replacing it by F gives children T, F, F, which is just x0 = T.
        assertSame(m.getVarEquals(0, T), m.reduce(n, M, F));
    }

    @Test
    public void renameVarsIsASubstitution() {
        MDDManager m = new MDDManager(two, 3);
        MDDNode both = m.Apply(m.getVarEquals(0, 0), m.getVarEquals(1, 0), FiniteLattice.MEET);
        MDDNode differ = m.Apply(m.getVarEquals(0, 0), m.getVarEquals(1, 1), FiniteLattice.MEET);
        // x0 and x1 both become x1 while x2 stays, so both turns into x1 = 0 twice, and differ
        // into x1 = 0 and x1 = 1, which is zero.
        int[] table = {1, 1, 2};
        assertSame(m.getVarEquals(1, 0), m.renameVars(both, table));
        assertSame(m.getZero(), m.renameVars(differ, table));
        // a swap moves the test below the other variable
        assertSame(m.Apply(m.getVarEquals(1, 0), m.getVarEquals(2, 1), FiniteLattice.MEET),
                   m.renameVars(differ, new int[] {1, 2, 0}));
        // exists / forall over x0
        assertSame(m.getVarEquals(1, 0), m.abstractVars(both, new int[] {0}, true));
        assertSame(m.getZero(), m.abstractVars(both, new int[] {0}, false));
    }
}
