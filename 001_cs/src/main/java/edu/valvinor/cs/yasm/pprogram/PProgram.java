package edu.valvinor.cs.yasm.pprogram;

import edu.valvinor.cs.expr.ExprFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A program: its global declarations and function definitions, each by name, and the C program
 * it was translated from, if any.
 */
public class PProgram {

    ExprFactory fac;
    CProgram cProgram;
    Map<String, PDecl> globalDecls = new LinkedHashMap<String, PDecl>();
    Map<String, PFunctionDef> functionDefs = new LinkedHashMap<String, PFunctionDef>();
    boolean declsRefined;

    /**
     * @param cProgram the C program, or null for a program not translated from C
     */
    public PProgram(ExprFactory fac, CProgram cProgram) {
        this.fac = fac;
        this.cProgram = cProgram;
    }

    public ExprFactory getExprFactory() {
        return fac;
    }

    public CProgram getCProgram() {
        return cProgram;
    }

    public Map<String, PDecl> getGlobalDecls() {
        return globalDecls;
    }

    public Map<String, PFunctionDef> getFunctionDefs() {
        return functionDefs;
    }

    public void setDeclsRefined(boolean declsRefined) {
        this.declsRefined = declsRefined;
    }
}
