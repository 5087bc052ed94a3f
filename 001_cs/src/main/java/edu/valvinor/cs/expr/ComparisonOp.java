/*
 * Binary comparison operators held as shared constants. Each builder applies its operator through
 * the left operand's factory, and each int overload first wraps the right side with intExpr. The
 * l-prefixed builders simplify before building: operands that are the same object, or pairs of
 * integer literals, fold to the true or false constant, and anything else becomes an ordinary
 * comparison. llt is defined through lgt with its operands swapped.
 */
package edu.valvinor.cs.expr;

public class ComparisonOp extends NamedOp
{
  private ComparisonOp(String name,int arity)
  {
    super(name,arity);
  }

  /**
   * Only EQ, GT and LT have tests, and those tests compare by reference against these instances.
   */
  public static ComparisonOp EQ = new ComparisonOp("=",2);
  public static ComparisonOp NEQ = new ComparisonOp("!=",2);
  public static ComparisonOp LEQ = new ComparisonOp("<=",2);
  public static ComparisonOp GEQ = new ComparisonOp(">=",2);
  public static ComparisonOp GT = new ComparisonOp(">",2);
  public static ComparisonOp LT = new ComparisonOp("<",2);

  public static final Expr eq(Expr lhs,Expr rhs)
  {
    return lhs.getFactory().op(EQ).binApply(lhs,rhs);
  }

  /**
   * eq(x, 3) builds x = 3, with the literal made by the factory of x.
   */
  public static final Expr eq(Expr lhs,int rhs)
  {
    return eq(lhs,lhs.getFactory().intExpr(rhs));
  }

  public static final Expr neq(Expr lhs,Expr rhs)
  {
    return lhs.getFactory().op(NEQ).binApply(lhs,rhs);
  }

  public static final Expr neq(Expr lhs,int rhs)
  {
    return neq(lhs,lhs.getFactory().intExpr(rhs));
  }

  public static final Expr leq(Expr lhs,Expr rhs)
  {
    return lhs.getFactory().op(LEQ).binApply(lhs,rhs);
  }

  public static final Expr leq(Expr lhs,int rhs)
  {
    return leq(lhs, lhs.getFactory().intExpr(rhs));
  }

  public static final Expr geq(Expr lhs,Expr rhs)
  {
    return lhs.getFactory().op(GEQ).binApply(lhs,rhs);
  }

  public static final Expr geq(Expr lhs,int rhs)
  {
    return geq(lhs, lhs.getFactory().intExpr(rhs));
  }
  
  public static final Expr gt(Expr lhs,Expr rhs)
  {
    return lhs.getFactory().op(GT).binApply(lhs,rhs);
  }

  public static final Expr gt(Expr lhs,int rhs)
  {
    return gt(lhs, lhs.getFactory().intExpr(rhs));
  }

  public static final Expr lt(Expr lhs,Expr rhs)
  {
    return lhs.getFactory().op(LT).binApply(lhs,rhs);
  }

  public static final Expr lt(Expr lhs,int rhs)
  {
    return lt(lhs, lhs.getFactory().intExpr(rhs));
  }

  /**
   * Reference comparison keeps equality apart from CStmtOp.MODIFY_EXPR, which shares the name "=".
   */
  public static final boolean isEq(Expr e)
  {
    return e.op() == EQ;
  }

  public static final boolean isGt(Expr e)
  {
    return e.op() == GT;
  }

  public static final boolean isLt(Expr e)
  {
    return e.op() == LT;
  }

  /**
   * Folds to true only when both arguments are the same object, and to false when both are
   * integers with different getN values. Integers with equal getN values that are distinct objects
   * fall through to an eq Expr.
   */
  public static final Expr lequal(Expr e1,Expr e2)
  {
    ExprFactory fac = e1.getFactory();
    if (e1 == e2)
      return fac.op(BoolOp.TRUE);
    else if (RationalOp.isInt(e1) && RationalOp.isInt(e2) && RationalOp.getN(e1) != RationalOp.getN(e2))
      return fac.op(BoolOp.FALSE);
    else
      return eq(e1,e2);
  }

  /**
   * The same object folds to false, and two integers fold by comparing getN values: lgt(5, 3)
   * gives true and lgt(3, 5) gives false. Anything else builds a gt Expr.
   */
  public static final Expr lgt(Expr e1,Expr e2)
  {
    ExprFactory fac = e1.getFactory();
    if (e1 == e2)
      return fac.op(BoolOp.FALSE);
    else if (RationalOp.isInt(e1) && RationalOp.isInt(e2))
      if (RationalOp.getN(e1) > RationalOp.getN(e2))
        return fac.op(BoolOp.TRUE);
      else
        return fac.op(BoolOp.FALSE);
    else
      return gt(e1,e2);
  }

  /**
   * lt(a, b) folds exactly when gt(b, a) would. If lgt instead returns gt(b, a), its arguments are
   * read back and rebuilt as lt(a, b), so the result keeps the caller's operand order.
   */
  public static final Expr llt(Expr e1,Expr e2)
  {
    Expr e = lgt(e2,e1);
    if (isGt(e))
      return lt(e.arg(1),e.arg(0));
    else
      return e;
  }

  /**
   * Prints lequal(1, 1). The output is the true constant only if the factory returns the same
   * object for both intExpr(1) calls; otherwise it is an eq Expr.
   */
  public static void main(String[] args)
  {
    ExprFactory fac = new ExprFactoryImpl();
    System.out.println(lequal(fac.intExpr(1),fac.intExpr(1)));
  }
}
