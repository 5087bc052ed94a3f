/*
 * Named declarations whose argument 0 holds the declared type; declType reads that slot, and
 * isCTypedDecl tests an Expr's operator by type.
 */
package edu.valvinor.cs.expr;

public abstract class CTypedDeclOp
  extends CNamedDeclOp
{
  public CTypedDeclOp(String opName,int arity,
                      int uid,Expr context,String declName)
  {
    super(opName,arity,uid,context,declName);
  }

  public static final boolean isCTypedDecl(Expr e){
    return e.op() instanceof CTypedDeclOp;
  }

  public static final Expr declType(Expr e){
    return e.arg(0);
  }
}
