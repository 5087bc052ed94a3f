/*
 * Record type operator labelled struct; isCStruct tests an Expr's operator by type.
 */
package edu.valvinor.cs.expr;

public class CStructOp
  extends CRecordOp
{
  public CStructOp(int tuid,String tag)
  {
    super("struct",tuid,tag);
  }


  public static boolean isCStruct(Expr e){
    return e.op() instanceof CStructOp;
  }

}
