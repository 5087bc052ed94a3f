package edu.valvinor.cs.tp.cvcl;

/**
 * The validity checker a refiner works with. No member is called on it.
 */
public class ValidityChecker
{
}
