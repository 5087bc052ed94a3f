/*
 * Operator for a parameter declaration, labelled parmDecl; isCParmDecl tests an Expr's operator by
 * type.
 */
package edu.valvinor.cs.expr;

public class CParmDeclOp
  extends CInitTypedDeclOp
{
  public CParmDeclOp(int uid,Expr context, String parmName)
  {
    super("parmDecl",uid,context,parmName);
  }

  public static boolean isCParmDecl(Expr e){
    return e.op() instanceof CParmDeclOp;
  }
}
