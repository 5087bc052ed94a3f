package edu.valvinor.cs.yasm.pprogram;

/**
 * A parallel assignment statement of a program.
 */
public class PrllAsmtPStmt {

}
