/*
 * Nullary type operator that stores a type name beside the type uid; simpleTypeName casts the
 * Expr's operator to read it back, so isCSimpleType must hold first.
 */
package edu.valvinor.cs.expr;

public class CSimpleTypeOp
  extends CTypeOp
{
  String typeName;
  
  public CSimpleTypeOp(int tuid,String typeName)
  {
    super("simpleType",0,tuid);
    this.typeName = typeName;
  }

  public static boolean isCSimpleType(Expr e){
    return e.op() instanceof CSimpleTypeOp;
  }

  public static String simpleTypeName(Expr e)
  {
    return ((CSimpleTypeOp) e.op()).typeName;
  }
}
