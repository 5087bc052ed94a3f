/*
 * Variable declaration operator labelled varDecl, built on CInitTypedDeclOp.
 */
package edu.valvinor.cs.expr;

public class CVarDeclOp extends CInitTypedDeclOp
{
  public CVarDeclOp(int uid,Expr context,String vName)
  {
    super("varDecl",uid,context,vName);
  }

  public static boolean isCVarDecl(Expr e){
    return e.op() instanceof CVarDeclOp;
  }
}
