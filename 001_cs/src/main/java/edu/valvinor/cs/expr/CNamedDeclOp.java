/*
 * Declaration operators that carry a name beside their uid and context; declName casts the Expr's
 * operator to read it, so isCNamedDecl must hold first.
 */
package edu.valvinor.cs.expr;

public abstract class CNamedDeclOp
  extends CDeclOp
{
  String declName;

  public CNamedDeclOp(String opName,int arity,
                      int uid,Expr context,String declName)
  {
    super(opName,arity,uid,context);
    this.declName = declName;
  }

  public static String declName(Expr e)
  {
    return ((CNamedDeclOp) e.op()).declName;
  }

  public static boolean isCNamedDecl(Expr e){
    return e.op() instanceof CNamedDeclOp;
  }

}
