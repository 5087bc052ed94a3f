package edu.valvinor.cs.yasm.abstractor;

/**
 * The memory model that a Refiner hands out for one statement.
 */
public class CVCLMemoryModel extends MemoryModel {

}
