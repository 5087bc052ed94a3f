package edu.valvinor.cs.expr;

/**
 * The basic types of expressions; ADDR is the type of addresses in the prover's memory model.
 */
public class SimpleTypeOp extends TypeOp {

    public static final SimpleTypeOp INT = new SimpleTypeOp("int");
    public static final SimpleTypeOp CHAR = new SimpleTypeOp("char");
    public static final SimpleTypeOp REAL = new SimpleTypeOp("real");
    public static final SimpleTypeOp ADDR = new SimpleTypeOp("addr");

    private SimpleTypeOp(String name) {
        super(name);
    }
}
