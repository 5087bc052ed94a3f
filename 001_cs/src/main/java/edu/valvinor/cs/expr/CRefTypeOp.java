/*
 * Unary reference type operator labelled refT; refType returns its single argument, the referenced
 * type.
 */
package edu.valvinor.cs.expr;

public class CRefTypeOp
  extends CTypeOp
  implements PrefixOp
{
  public CRefTypeOp(int tuid)
  {
    super("refT",1,tuid);
  }

  public static boolean isCRefType(Expr e){
    return e.op() instanceof CRefTypeOp;
  }

  public static Expr refType(Expr e){
    return e.arg(0);
  }
}
