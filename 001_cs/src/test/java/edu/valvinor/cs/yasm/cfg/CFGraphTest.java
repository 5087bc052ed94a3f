/*
 * Checks CFGraph's main listing, splitting a basic block at a statement, and
 * SimpleBlockSimplifier. The block helper links each new block right after the entry, so a block
 * made later comes earlier in forward order; chain reads each block's statements in that order.
 */
package edu.valvinor.cs.yasm.cfg;

import static org.junit.Assert.*;

import edu.valvinor.cs.Mains;
import edu.valvinor.cs.expr.CCallExprOp;
import edu.valvinor.cs.expr.CLabelDeclOp;
import edu.valvinor.cs.expr.CStmtOp;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;
import edu.valvinor.cs.expr.ExprFactoryImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CFGraphTest {

	ExprFactory fac = new ExprFactoryImpl();
	Expr x = fac.var("x"), y = fac.var("y"), g = fac.var("g");
	CFGraph cfg = new CFGraph();

	Expr call() {
		return fac.op(CCallExprOp.CALL_EXPR).binApply(fac.op(CCallExprOp.CALL_EXPR).unaryApply(g), x);
	}

	CFGraph.BasicBlock block(Expr... stmts) {
		CFGraph.BasicBlock b = cfg.newBB();
		// Linking after the entry pushes previously made blocks further down the chain.
		cfg.entry().linkAfter(b);
		b.setStmts(new ArrayList<Expr>(Arrays.asList(stmts)));
		return b;
	}

	List<List<Expr>> chain() {
		List<List<Expr>> r = new ArrayList<List<Expr>>();
		for (CFGraph.BasicBlock b : cfg.allBlocksFwd())
			r.add(b.getStmts());
		return r;
	}

	@Test
	public void mainListsBlocksAndEdges() throws Exception {
		String out = Mains.output(CFGraph.class);
		// The listing opens with block 0 and its one successor, block 5 has two successors and two
		// predecessors, and 30 arrows appear in all.
		assertTrue(out.startsWith("Saw block: 0\nWith successor edges: \n\t0 --> 2\nAnd predecessor edges: \n"));
		assertTrue(out.contains("Saw block: 5\nWith successor edges: \n\t5 --> 3\n\t5 --> 7\n"
								+ "And predecessor edges: \n\t3 --> 5\n\t7 --> 5\n"));
		assertEquals(30, out.split("-->", -1).length - 1);
	}

	@Test
	public void splitMovesTheTailAndTheSuccessors() {
		Expr s1 = CStmtOp.modifyExpr(x, y), s2 = CStmtOp.modifyExpr(y, x), s3 = CStmtOp.modifyExpr(x, y);
		CFGraph.BasicBlock b = block(s1, s2, s3);
		CFGraph.Edge out = cfg.addEdge(b, cfg.exit(), true, false);
		// A second addEdge between the same blocks returns the existing edge.
		assertSame(out, cfg.addEdge(b, cfg.exit()));
		// Splitting at the first statement moves nothing and returns the same block.
		assertSame(b, b.splitAtStmt(s1));
		// Splitting at s2 moves s2 and s3 into a new block linked right after b, hands b's
		// outgoing edge with its flags to the new block, and leaves b one edge into it.
		CFGraph.BasicBlock b2 = b.splitAtStmt(s2);
		assertNotSame(b, b2);
		assertSame(b2, b.getNext());
		assertEquals(Arrays.asList(s1), b.getStmts());
		assertEquals(Arrays.asList(s2, s3), b2.getStmts());
		assertEquals("[" + b.getIndex() + " --> " + b2.getIndex() + "]", b.getSuccs().toString());
		assertEquals(Arrays.asList(out), b2.getSuccs());
		assertSame(b2, out.getSrc());
		assertTrue(out.isTrueValue());
		assertEquals(Arrays.asList(out), cfg.exit().getPreds());
	}

	@Test(expected = IllegalArgumentException.class)
	public void noSplitAtALabel() {
		Expr label = fac.op(CStmtOp.LABEL_EXPR).unaryApply(fac.op(new CLabelDeclOp("L", 1, null, 1)));
		// A label cannot be a split point.
		block(CStmtOp.modifyExpr(x, y), label).splitAtStmt(label);
	}

	@Test
	public void simplifierGivesEachCallItsBlock() {
		Expr s1 = CStmtOp.modifyExpr(x, y), c1 = call(), c2 = call(), s2 = CStmtOp.modifyExpr(y, x);
		Expr label = fac.op(CStmtOp.LABEL_EXPR).unaryApply(fac.op(new CLabelDeclOp("L", 1, null, 1)));
		Expr cond = fac.op(CStmtOp.COND_EXPR).naryApply(new Expr[] { x, y, y });
		// Made first, this block ends up after the next one in forward order.
		block(label, cond);
		block(s1, c1, c2, s2);
		SimpleBlockSimplifier.run(cfg);
		// Each call gets a block of its own and the statements around them are split off, the
		// label stays with its conditional, and entry and exit stay empty.
		assertEquals(Arrays.asList(Arrays.<Expr>asList(), Arrays.asList(s1), Arrays.asList(c1), Arrays.asList(c2),
								   Arrays.asList(s2), Arrays.asList(label, cond), Arrays.<Expr>asList()),
					 chain());
	}
}
