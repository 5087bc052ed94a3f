/*
 * Defines nullary constants for C type specifiers and qualifiers such as int, unsigned and const,
 * each a leaf of arity 0, plus identity tests for int and char.
 */
package edu.valvinor.cs.expr;

/**
 * Type specifier.
 * 
 */
public class CILTypeSpecifierOp extends NamedOp {

    public final static CILTypeSpecifierOp VOID = new CILTypeSpecifierOp("void");
    public final static CILTypeSpecifierOp CHAR = new CILTypeSpecifierOp("char");
    public final static CILTypeSpecifierOp SHORT = new CILTypeSpecifierOp("short");
    public final static CILTypeSpecifierOp INT = new CILTypeSpecifierOp("int");
    public final static CILTypeSpecifierOp LONG = new CILTypeSpecifierOp("long");
    public final static CILTypeSpecifierOp FLOAT = new CILTypeSpecifierOp("float");
    public final static CILTypeSpecifierOp DOUBLE = new CILTypeSpecifierOp("double");
    public final static CILTypeSpecifierOp SIGNED = new CILTypeSpecifierOp("signed");
    public final static CILTypeSpecifierOp UNSIGNED = new CILTypeSpecifierOp("unsigned");
    /**
     * The const qualifier sits with the type specifiers as another argument-free leaf, so printing
     * and well-formedness treat it the same way.
     */
    public final static CILTypeSpecifierOp CONST = new CILTypeSpecifierOp("const");

    public final static boolean isIntT(Expr e) {
        // Identity test; because both constructors are private, the INT constant is the only
        // CILTypeSpecifierOp that can match.
        return e.op() == INT;
    }

    public final static boolean isCharT(Expr e) {
        return e.op() == CHAR;
    }

    private CILTypeSpecifierOp(String name) {
        // This constructor fixes the arity at 0, so isWellFormed rejects any specifier node that
        // has arguments.
        super(name, 0);
    }

    private CILTypeSpecifierOp(String name, int arity) {
        super(name, arity);
    }

}
