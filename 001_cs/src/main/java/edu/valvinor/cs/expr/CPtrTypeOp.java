/*
 * Unary pointer type operator labelled ptrT; pointedType returns its single argument, the type
 * pointed to.
 */
package edu.valvinor.cs.expr;

public class CPtrTypeOp
  extends CTypeOp
  implements PrefixOp
{
  public CPtrTypeOp(int tuid)
  {
    super("ptrT",1,tuid);
  }

  public static boolean isCPtrType(Expr e){
    return e.op() instanceof CPtrTypeOp;
  }

  public static Expr pointedType(Expr e){
    return e.arg(0);
  }
}
