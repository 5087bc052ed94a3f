package edu.valvinor.cs.expr;

/**
 * Used to associate a function declaration with a RESULT variable.
 */
public class CResultDeclOp
  extends CTypedDeclOp
{
  /** Create operator.
   *  @param uid unique id of this declaration
   *  @param context function this result decl belongs to
   */
  public CResultDeclOp(int uid,Expr context)
  {
    // Arity 1 and a fixed declaration name, so every result decl has the name "resultVar".
    super("resultDecl",1,uid,context,"resultVar");
  }

  public static boolean isCResultDecl(Expr e){
    return e.op() instanceof CResultDeclOp;
  }
}
