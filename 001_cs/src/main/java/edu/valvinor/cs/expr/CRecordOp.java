/*
 * Base for record type operators, which CStructOp and CUnionOp extend, adding a tag string to the
 * type uid; tag casts the Expr's operator, so isCRecord must hold first.
 */
package edu.valvinor.cs.expr;

public abstract class CRecordOp
  extends CTypeOp
  implements CContextOp
{
  String tag;
  
  public CRecordOp(String opName,int tuid,String tag)
  {
    super(opName,-1,tuid);
    this.tag = tag;
  }

  public static String tag(Expr e){
    return ((CRecordOp) e.op()).tag;
  }

  public static boolean isCRecord(Expr e){
    return e.op() instanceof CRecordOp;
  }
}
