package edu.valvinor.cs.mvset;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.cudd.Cudd;
import edu.valvinor.cs.mdd.MDDManager;
import edu.valvinor.cs.mdd.MDDNode;

import java.util.Arrays;

/**
 * How the kinds other than MDDMvSet lay out a lattice-valued variable in decision variables:
 * variable v becomes decision variables v*width .. v*width+width-1, and element e gives decision
 * variable v*width+q the branch code[e][q].
 */
class VarEncoding {

    final int width;
    final int[][] code;

    VarEncoding(int[][] code) {
        this.code = code;
        this.width = code[0].length;
    }

    /** One decision variable ranging over the elements themselves. */
    static VarEncoding identity(int size) {
        int[][] c = new int[size][1];
        for (int e = 0; e < size; e++)
            c[e][0] = e;
        return new VarEncoding(c);
    }

    /**
     * One binary decision variable per join-irreducible j of the lattice, taking branch one when
     * j <= e and zero otherwise. The join-irreducibles come in the lattice's order, or the reverse.
     */
    static VarEncoding joinIrreducibles(FiniteLattice l, boolean reverse, int zero, int one) {
        int[] ji = joinIrreducibles(l, reverse);
        int[][] c = new int[l.size()][ji.length];
        for (int e = 0; e < c.length; e++)
            for (int q = 0; q < ji.length; q++)
                c[e][q] = l.leq(ji[q], e) ? one : zero;
        return new VarEncoding(c);
    }

    static int[] joinIrreducibles(FiniteLattice l, boolean reverse) {
        int[] ji = l.getJoinIrreducibles();
        for (int i = 0; reverse && i < ji.length / 2; i++) {
            int t = ji[i];
            ji[i] = ji[ji.length - 1 - i];
            ji[ji.length - 1 - i] = t;
        }
        return ji;
    }

    /** One binary decision variable per element, set for that element only. */
    static VarEncoding oneHot(int size) {
        int[][] c = new int[size][size];
        for (int e = 0; e < size; e++)
            c[e][e] = 1;
        return new VarEncoding(c);
    }

    /** The element index in binary, least significant bit first. */
    static VarEncoding binary(int size) {
        int w = 1;
        while (1 << w < size)
            w++;
        int[][] c = new int[size][w];
        for (int e = 0; e < size; e++)
            for (int q = 0; q < w; q++)
                c[e][q] = e >> q & 1;
        return new VarEncoding(c);
    }

    /** The decision variable branches of a state (-1 for the decision variables of unset variables). */
    int[] branches(int[] restrictions) {
        int[] b = new int[restrictions.length * width];
        Arrays.fill(b, -1);
        for (int v = 0; v < restrictions.length; v++)
            if (restrictions[v] >= 0)
                System.arraycopy(code[restrictions[v]], 0, b, v * width, width);
        return b;
    }

    /** A full assignment: the state, with element 0 for its unset variables. */
    int[] complete(int[] restrictions) {
        int[] r = restrictions.clone();
        for (int v = 0; v < r.length; v++)
            r[v] = Math.max(r[v], 0);
        return branches(r);
    }

    /** The decision variables of the given variables. */
    int[] vars(int[] vars) {
        int[] r = new int[vars.length * width];
        for (int i = 0; i < r.length; i++)
            r[i] = vars[i / width] * width + i % width;
        return r;
    }

    /** The decision variable permutation of a variable permutation. */
    int[] perm(int[] perm) {
        int[] r = new int[perm.length * width];
        for (int i = 0; i < r.length; i++)
            r[i] = perm[i / width] * width + i % width;
        return r;
    }

    /** The diagram (in m, over decision variables) that is top where var has value elemIdx. */
    MDDNode mddCube(MDDManager m, int var, int elemIdx) {
        MDDNode r = m.getOne();
        for (int q = 0; q < width; q++)
            r = m.Apply(r, m.getVarEquals(var * width + q, code[elemIdx][q]), FiniteLattice.MEET);
        return r;
    }

    /** The diagram (in m) that is top on the assignments of the decision variables that encode a state. */
    MDDNode mddMask(MDDManager m, int nVars) {
        MDDNode r = m.getOne();
        for (int v = 0; v < nVars; v++) {
            MDDNode any = m.getZero();
            for (int e = 0; e < code.length; e++)
                any = m.Apply(any, mddCube(m, v, e), FiniteLattice.JOIN);
            r = m.Apply(r, any, FiniteLattice.MEET);
        }
        return r;
    }

    /** The BDD (in dd, whose decision variables take branch 0 or 1) where var has value elemIdx. */
    int bddCube(Cudd dd, int var, int elemIdx) {
        int r = dd.readOnePtr();
        for (int q = 0; q < width; q++)
            r = dd.bddAndPtr(r, literal(dd, var * width + q, code[elemIdx][q]));
        return r;
    }

    private static int literal(Cudd dd, int bit, int value) {
        return value != 0 ? dd.bddIthVarPtr(bit) : dd.bddNotPtr(dd.bddIthVarPtr(bit));
    }

    /** The BDD of the assignments of the decision variables that encode a state. */
    int bddMask(Cudd dd, int nVars) {
        int m = dd.readOnePtr();
        for (int v = 0; v < nVars; v++) {
            int any = dd.readLogicZeroPtr();
            for (int e = 0; e < code.length; e++)
                any = dd.bddOrPtr(any, bddCube(dd, v, e));
            m = dd.bddAndPtr(m, any);
        }
        return m;
    }

    /** The cube of the decision variables of the given variables. */
    int bddVars(Cudd dd, int[] vars) {
        int r = dd.readOnePtr();
        for (int b : vars(vars))
            r = dd.bddAndPtr(r, dd.bddIthVarPtr(b));
        return r;
    }

    /** The cube of the decision variable values of the variables set in a state. */
    int bddState(Cudd dd, int[] restrictions) {
        int[] b = branches(restrictions);
        int r = dd.readOnePtr();
        for (int i = 0; i < b.length; i++)
            if (b[i] >= 0)
                r = dd.bddAndPtr(r, literal(dd, i, b[i]));
        return r;
    }
}
