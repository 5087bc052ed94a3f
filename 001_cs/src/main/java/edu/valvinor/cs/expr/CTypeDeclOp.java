/*
 * Type declaration operator labelled typeDecl with one argument, the declared type, which declType
 * reads.
 */
package edu.valvinor.cs.expr;

public class CTypeDeclOp extends CTypedDeclOp
{
  public CTypeDeclOp(int uid,Expr context,String tName)
  {
    super("typeDecl",1,uid,context,tName);
  }

  public static boolean isCTypeDecl(Expr e){
    return e.op() instanceof CTypeDeclOp;
  }
}
