package edu.valvinor.cs.yasm.wp;

/**
 * Common base of the WPComputers.
 */
public abstract class BaseWPComputer implements WPComputer {

}
