package edu.valvinor.cs.tp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CVCLProcessTest
{
	/**
	 * A rejected command is reported and skipped; answers stay matched to their queries.
	 */
	@Test
	public void errorsDoNotStopTheSession()
	{
		CVCLProcess p = new CVCLProcess(false);
		p.declare("ABS", "INT -> INT");
		p.declare("x", "INT");
		assertFalse(p.query("x > 0"));
		
		try
		{
			p.query("x + TRUE");
			fail("a malformed query must throw");
		}
		catch (RuntimeException expected)
		{
		}
		
		p.push();
		p.assertFormula("x > 0");
		assertTrue(p.query("x > 0"));
		p.pop();
		assertFalse(p.query("x > 0"));
	}
}
