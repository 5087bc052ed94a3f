/*
 * Checks how the MvSet implementations encode multi-valued sets in decision diagrams, using a
 * four-valued lattice of paired elements such as TF. JMvSet keeps one MDD node per
 * join-irreducible. The BDD kinds build a four-valued relation from two boolean ones by
 * transferring each into the four-valued factory and moving the second onto odd bits, done once
 * with MDDManager and once with raw Cudd pointers. JADDMvSet spreads each variable over two
 * decision variables. A last test runs every kind on a three-valued lattice, where some bit
 * patterns code no value, and checks that equal sets stay equal.
 */
package edu.valvinor.cs.mvset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.algebra.LatticeFactory;
import edu.valvinor.cs.cudd.Cudd;
import edu.valvinor.cs.mdd.MDDManager;
import edu.valvinor.cs.mdd.MDDNode;

import org.junit.Test;

public class MvSetEncodingTest {

    /** The value of a set over the 4-valued lattice at x (variable 0) = a, y (variable 1) = b. */
    static String at(MvSet set, String a, String b) {
        FiniteLattice l = set.getFactory().getLattice();
        // The state spans all the factory's variables. x and y are set by element index looked up
        // from their keys, and evaluate returns an index that is turned back into a key.
        MvState s = new MvState(set.getFactory().getNumVars(), l);
        s.setValue(0, l.getElementIdxByKey(a));
        s.setValue(1, l.getElementIdxByKey(b));
        return l.getElementKey(set.evaluate(s));
    }

    /** A merged relation that holds "x" in the first lift and "y" in the second. */
    static void assertPairs(MvSet merged) {
        // x alone holds only in the first component, giving TF; y alone gives FT; both give TT;
        // neither gives FF.
        assertEquals("TF", at(merged, "TT", "FF"));
        assertEquals("FT", at(merged, "FF", "TT"));
        assertEquals("TT", at(merged, "TT", "TT"));
        assertEquals("FF", at(merged, "FF", "FF"));
    }

    /** JMvSet's slots follow the join-irreducibles FT, TF, which mergeMvSetsJoin fills in reverse. */
    @Test
    public void joinIrreducibleSlots() throws Exception {
        FiniteLattice four = LatticeFactory.parse("play/models/phone/4val-logic.xml");
        JMvSet.JMvSetFactory f = JMvSet.newMvSetFactory(four, 2);
        MDDManager m = f.getMddManager();
        int tt = four.getElementIdxByKey("TT");
        // Slot 0 belongs to FT and slot 1 to TF, so x = TT in slot 1 yields TF and y = TT in slot
        // 0 yields FT.
        assertPairs(f.createMvSet(new MDDNode[] {m.getVarEquals(1, tt), m.getVarEquals(0, tt)}));
        MDDNode[] tf = ((JMvSet) f.createConstant(four.getElementIdxByKey("TF"))).getMddNodes();
        // The constant TF is then zero in the FT slot and one in the TF slot.
        assertArrayEquals(new MDDNode[] {m.getZero(), m.getOne()}, tf);
    }

    /** mergeMvSetsBdd's steps: a boolean variable v goes to bit 2v, the second relation's to 2v+1. */
    @Test
    public void binaryEncodingMerges() throws Exception {
        FiniteLattice two = LatticeFactory.parse("play/gxl/boolean.xml");
        FiniteLattice four = LatticeFactory.parse("play/models/phone/4val-logic.xml");
        JBDDMvSet.JBDDMvSetFactory src = JBDDMvSet.newMvSetFactory(two, 2);
        JBDDMvSet.JBDDMvSetFactory dst = JBDDMvSet.newMvSetFactory(four, 2);
        int t = two.getElementIdxByKey("T");
        MDDManager m1 = src.getMddManager();
        MDDManager m2 = dst.getMddManager();
        // Each boolean equality is a single node in the two-valued factory.
        MDDNode x = ((JBDDMvSet) src.createVarEquals(0, t)).getMddNodes()[0];
        MDDNode y = ((JBDDMvSet) src.createVarEquals(1, t)).getMddNodes()[0];
        // Entry i is the new index of decision variable i, so bit 2v moves to 2v+1 (0 to 1, 2 to
        // 3, 4 to 5, 6 to 7). Odd bits, unused after transfer, map onto the same targets.
        int[] table = {1, 1, 3, 3, 5, 5, 7, 7};
        // x stays on even bits after transfer, and y is transferred and then renamed onto the odd
        // bits, so the two relations never share a decision variable.
        assertPairs(dst.createMvSet(new MDDNode[] {m1.transfer(m2, x, new int[] {0, 1}, 2),
                                                   m2.renameVars(m1.transfer(m2, y, new int[] {0, 1}, 2), table)}));
        // the same steps in the Cudd replacement (mergeMvSets_cudd)
        CUBDDMvSet.CUBDDMvSetFactory csrc = CUBDDMvSet.newMvSetFactory(two, 2);
        CUBDDMvSet.CUBDDMvSetFactory cdst = CUBDDMvSet.newMvSetFactory(four, 2);
        Cudd d1 = csrc.getCudd();
        Cudd d2 = cdst.getCudd();
        // Cudd works on raw pointers. y is transferred and permuted first, and the reference on
        // its unpermuted copy is released because only the permuted pointer is passed on.
        int cy = d1.transferPtr(d2, ((CUBDDMvSet) csrc.createVarEquals(1, t)).getBddPtrs()[0], 2);
        int renamed = d2.bddPermutePtr(cy, table);
        d2.recursiveDeref(cy);
        int cx = d1.transferPtr(d2, ((CUBDDMvSet) csrc.createVarEquals(0, t)).getBddPtrs()[0], 2);
        // Pointer order matches the MDD case: x's node first, the renamed y second.
        assertPairs(cdst.createMvSet(new int[] {cx, renamed}));
    }

    /** JADDMvSet codes a 4-valued variable v in decision variables 2v, 2v+1 as transferAdd expects. */
    @Test
    public void addBitsFollowJoinIrreducibles() throws Exception {
        FiniteLattice four = LatticeFactory.parse("play/models/phone/4val-logic.xml");
        JADDMvSet.JADDMvSetFactory f = JADDMvSet.newMvSetFactory(four, 2);
        int top = four.top(), bot = four.bottom();
        // For variable 1 the ADD reads decision variables 2 and 3.
        MDDNode tt = ((JADDMvSet) f.createVarEquals(1, four.getElementIdxByKey("TT"))).getAdd();
        MDDNode ft = ((JADDMvSet) f.createVarEquals(1, four.getElementIdxByKey("FT"))).getAdd();
        // TT needs both bits 2 and 3 at top, while FT has bit 2 top and bit 3 bot, so each bit
        // tracks one join-irreducible.
        assertEquals(top, f.getMddManager().evaluate(tt, new int[] {top, top, top, top}));
        assertEquals(bot, f.getMddManager().evaluate(tt, new int[] {top, top, top, bot}));
        assertEquals(top, f.getMddManager().evaluate(ft, new int[] {bot, bot, top, bot}));
    }

    /** Decision variable assignments that code no value (3 values in 2 bits, one-hot) leave equal sets equal. */
    @Test
    public void unusedCodesKeepSetsCanonical() throws Exception {
        FiniteLattice three = LatticeFactory.parse("play/gxl/3val-logic.xml");
        // Each kind's factory comes from its static newMvSetFactory(lattice, numVars), found by
        // reflection from the name in KINDS.
        for (String kind : MvSetKindsTest.KINDS) {
            MvSetFactory f = (MvSetFactory) Class.forName("edu.valvinor.cs.mvset." + kind)
                .getMethod("newMvSetFactory", FiniteLattice.class, int.class).invoke(null, three, 2);
            MvSet any = f.bot();
            // Joining x1 = e over all three elements must give exactly top, with nothing left over
            // on the pattern that codes no value.
            for (int e = 0; e < three.size(); e++)
                any = any.or(f.createVarEquals(1, e));
            assertEquals(kind, f.top(), any);
            // createVarEquals(0, 1) is bot for every value of variable 0 but 1, so the meet over
            // variable 0 leaves the constant 2.
            MvSet x = f.createVarEquals(0, 1).or(f.createConstant(2));
            assertEquals(kind, x, x.not().not());
            assertEquals(kind, f.createConstant(2), x.forAllAbstract(new int[] {0}));
            // A fresh MvState must evaluate top to the lattice top.
            assertEquals(kind, three.top(), f.top().evaluate(new MvState(2, three)));
        }
    }
}
