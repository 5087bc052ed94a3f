package edu.valvinor.cs.tp;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.junit.runner.RunWith;
import org.junit.runners.AllTests;

/**
 * Runs CTheoremProverTestCase's eight tests against the prover process.
 */
@RunWith(AllTests.class)
public class CTheoremProverTest
{
	public static Test suite()
	{
		return new TestSuite(CTheoremProverTestCase.class);
	}
}
