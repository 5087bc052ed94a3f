package edu.valvinor.cs.yasm.cfg;

import edu.valvinor.cs.expr.CCallExprOp;
import edu.valvinor.cs.expr.CStmtOp;
import edu.valvinor.cs.expr.CSwitchExprOp;
import edu.valvinor.cs.expr.Expr;

import java.util.List;

/**
 * A simple CFG simplifier. Merely breaks up all blocks into units of one
 * function call (also an assignment of a call's result), one condition, or
 * one switch construct
 * 
 *
 */
public class SimpleBlockSimplifier implements CFGSimplifier {
	
	public static CFGraph run(CFGraph cfg) {
		return new SimpleBlockSimplifier().simplify(cfg);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public CFGraph simplify(CFGraph cfg) {
		// A split links the new block right after bb. The loop visits it next and keeps splitting
		// until no block on the chain has a split point.
		for (CFGraph.BasicBlock bb: cfg.allBlocksFwd()) {
			// The returned statement is never the first one, so splitAtStmt always splits when one
			// is found.
			Expr splitStmt = findSplitPt(bb.getStmts());
			if (splitStmt != null)
				bb.splitAtStmt(splitStmt);			
		}
		return cfg;
	}
	
	/**
	 * Finds if a list of statements contains a breaking point. Specifically,
	 * looks for the following:
	 * 		1. condition expressions not after the leading labels
	 * 		2. switch expressions not after the leading labels
	 * 		3. function call expressions not after the leading labels
	 * 	    4. the statement following a function call expression
	 * 
	 * @param stmts List of statements to examine for occurrence of breaking
	 *        points
	 *        
	 * @return Expression describing the statement where the break occurs, 
	 *         null if no such expression found
	 */
	private Expr findSplitPt(List<Expr> stmts) {
		// assume prev is a label (as in first is a label)
		boolean prevIsLabel = true;
		boolean prevIsFunc = false;
		// For [L, f(), x = 1] this returns x = 1: the call after the leading label stays, but the
		// statement after it must start a block. A label right after a call is returned as well,
		// and splitAtStmt throws on it.
		for (Expr e: stmts) {
			// a branching statement must start a block
			if (isBranching(e) && !prevIsLabel)
				return e;
			// a function call must start a block
			if (isFunctionCall(e) && !prevIsLabel)
				return e;
			// a function call must also end a block
			if (prevIsFunc)
				return e;
			// stays true only while all statements so far are labels
			// e.g. LABEL, BRANCH now ok
			prevIsLabel = prevIsLabel && CStmtOp.isLabelExpr(e);
			prevIsFunc = isFunctionCall(e); // assign, dont |= !!
		}
		// no break area found
		return null;
	}
	
	/**
	 * Decides if an expression contains a branching statement
	 * 
	 * @param e Expression to decide whether it contains a branching statement
	 * 
	 * @return If it is a conditional or a switch expression
	 */
	private boolean isBranching(Expr e) {
		return CStmtOp.isCondExpr(e) || CSwitchExprOp.isSwitchExpr(e);
	}
	
	/**
	 * Decides if an expression contains a function call statement
	 * 
	 * @param e Expression to decide whether it contains a function call statement
	 * 
	 * @return If it is a function call expression
	 */
	private boolean isFunctionCall(Expr e) {
		// An assignment whose argument 1 is a call also counts, checked recursively, so nested
		// assignments of a call result count too.
		return CCallExprOp.isCCallExpr(e) ||
				     (CStmtOp.isModifyExpr(e) && isFunctionCall(e.arg(1)));
	}
}
