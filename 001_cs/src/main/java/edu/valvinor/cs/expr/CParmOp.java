/*
 * Location operator labelled parm for a named parameter; isCParm tests an Expr's operator by type.
 */
package edu.valvinor.cs.expr;

public class CParmOp
  extends CLocOp
{
  public CParmOp(String parmName,Integer uid)
  {
    super("parm",parmName,uid);
  }

  public static boolean isCParm(Expr e){
    return e.op() instanceof CParmOp;
  }
}
