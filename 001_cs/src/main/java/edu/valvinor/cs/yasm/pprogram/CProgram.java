package edu.valvinor.cs.yasm.pprogram;

/**
 * The C program a program was translated from.
 */
public class CProgram {

    CSymbolTable symbolTable;

    public CProgram(CSymbolTable symbolTable) {
        this.symbolTable = symbolTable;
    }

    public CSymbolTable getCSymbolTable() {
        return symbolTable;
    }
}
