/*
 * Replaces a binary or with the ORN operator over the same two arguments.
 */
package edu.valvinor.cs.expr;

/** Rewrites all disjunctions to OR_N.
 */
public class DisjunctionRewriter
  extends IdentityRewriter
{
  public Expr rewrite(Expr e)
  {
    // The inherited rewrite runs first, and only the node it returns is checked for or.
    e = super.rewrite(e);
    // binApply keeps the replacement binary with the same two arguments.
    if (BoolOp.isOr(e))
      return e.getFactory().op(BoolOp.ORN).binApply(e.arg(0),e.arg(1));
    else
      return e;
  }

  /**
   * Prints a formula before and after rewriting, then a second one that nests an or inside an and.
   */
  public static void main(String[] args)
  {
    DisjunctionRewriter d = new DisjunctionRewriter();
    ExprFactory fac = new ExprFactoryImpl();
    Expr x = fac.var("x");
    Expr y = fac.var("y");
    Expr e = BoolOp.or(BoolOp.and(x,y),BoolOp.and(x,BoolOp.not(y)));
    Expr e2 = BoolOp.and(e,BoolOp.or(e,x));
    System.out.println(e);
    System.out.println(d.rewrite(e));
    System.out.println(e2);
    System.out.println(d.rewrite(e2));
  }
}
