/*
 * Builds leaf expressions and operator-headed expressions; the builders in this package call op on
 * it and then apply arguments to the result.
 */
package edu.valvinor.cs.expr;

public interface ExprFactory
{
  public Expr intExpr(int i);
  public Expr ratExpr(int n, int d);
  public Expr var(String name);
  public Expr nondetExpr();
  public Expr strExpr(String str);
  public Expr op(Operator op);
  public Expr trueExpr();
  public Expr falseExpr();
}
