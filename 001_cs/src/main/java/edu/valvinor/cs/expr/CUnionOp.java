/*
 * Record type operator labelled union; isCUnion tests an Expr's operator by type.
 */
package edu.valvinor.cs.expr;

public class CUnionOp
  extends CRecordOp
{
  public CUnionOp(int tuid,String tag)
  {
    super("union",tuid,tag);
  }

  public static boolean isCUnion(Expr e){
    return e.op() instanceof CUnionOp;
  }
}
