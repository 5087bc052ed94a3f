/*
 * Checks that DisjunctionRewriter's main prints the expected first lines and leaves no || in its
 * last, and that rewriting turns each nested binary || into an ORN node. Also checks
 * SimplifyingRewriter's constant folding from the leaves up, and that an undecided choice is left
 * as is.
 */
package edu.valvinor.cs.expr;

import static org.junit.Assert.*;

import edu.valvinor.cs.Mains;

import org.junit.Test;

public class RewriterTest {

    ExprFactory fac = new ExprFactoryImpl();
    Expr x = fac.var("x"), y = fac.var("y");

    @Test
    public void disjunctionMainRewritesNestedOrs() throws Exception {
        String[] lines = Mains.output(DisjunctionRewriter.class).split("\n");
        assertEquals("((x && y) || (x && !y))", lines[0]);
        // The second line opens with the first disjunct followed by the \/ separator, and the last
        // line holds no ||.
        assertEquals("((x && y) \\/", lines[1]);
        assertFalse(lines[lines.length - 1].contains("||"));
        Expr nested = BoolOp.and(BoolOp.or(x, y), BoolOp.or(y, x));
        Expr r = new DisjunctionRewriter().rewrite(nested);
        // Both or-operands under the && become ORN, so the rewrite reaches below the root.
        assertSame(BoolOp.ORN, r.arg(0).op());
        assertSame(BoolOp.ORN, r.arg(1).op());
    }

    @Test
    public void simplifiesBottomUp() {
        SimplifyingRewriter simp = new SimplifyingRewriter();
        // (5 > 0) && !(3 = 3) -> true && !true -> false
        Expr e = BoolOp.and(ComparisonOp.gt(fac.intExpr(5), 0),
                            BoolOp.not(ComparisonOp.eq(fac.intExpr(3), 3)));
        assertSame(fac.falseExpr(), simp.rewrite(e));
        // x > 5 || (5 > 5) -> x > 5
        Expr g = ComparisonOp.gt(x, 5);
        // The undecided disjunct g is returned as the very same object, not a rebuilt copy.
        assertSame(g, simp.rewrite(BoolOp.or(g, ComparisonOp.gt(fac.intExpr(5), 5))));
        // !!y -> y; 2 < 3 -> true; x = x -> true
        assertSame(y, simp.rewrite(BoolOp.not(BoolOp.not(y))));
        assertSame(fac.trueExpr(), simp.rewrite(ComparisonOp.lt(fac.intExpr(2), 3)));
        // x = x folds to true even though x itself is unknown.
        assertSame(fac.trueExpr(), simp.rewrite(ComparisonOp.eq(x, x)));
        // ch(true && true, false) -> true
        assertSame(fac.trueExpr(), simp.rewrite(ChoiceOp.choice(BoolOp.and(fac.trueExpr(), fac.trueExpr()),
                                                                fac.falseExpr())));
    }

    @Test
    public void unknownChoiceStays() {
        Expr unknown = ChoiceOp.choice(fac.falseExpr(), fac.falseExpr());
        // Neither argument is true, so the choice is not decided and rewrite returns the input
        // object itself.
        assertSame(unknown, new SimplifyingRewriter().rewrite(unknown));
    }
}
