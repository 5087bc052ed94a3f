package edu.valvinor.cs.tp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A prover process that reads the CVC presentation language, one command a line. The command is
 * the system property cvcl.command. It runs interactively, so an error in one command is reported
 * and the session goes on: cvc4, for one, rejects a declaration of its built-in ABS.
 */
public class CVCLProcess
{
	public static final String COMMAND_PROPERTY = "cvcl.command";
	
	public static final String DEFAULT_COMMAND =
		"cvc4 --lang=cvc4 --incremental --interactive --quiet";
	
	/**
	 * The prover echoes every command it reads after this prompt, so the echoes count the commands
	 * it has taken.
	 */
	static final String PROMPT = "CVC4> ";
	
	/**
	 * Put in the queue when the prover's output ends.
	 */
	private static final String EOF = new String("EOF");
	
	Process process;
	
	PrintWriter in;
	
	BlockingQueue<String> out = new LinkedBlockingQueue<String>();
	
	int sent, echoed;
	
	boolean verbose;
	
	
	/**
	 * @param verbose echo every command and answer to System.err
	 */
	public CVCLProcess(boolean verbose)
	{
		this.verbose = verbose;
		String command = System.getProperty(COMMAND_PROPERTY, DEFAULT_COMMAND);
		
		try
		{
			process = new ProcessBuilder(command.trim().split("\\s+"))
				.redirectErrorStream(true).start();
		}
		catch (IOException ex)
		{
			throw new RuntimeException("cannot start the prover \"" + command + "\" (set "
					+ COMMAND_PROPERTY + ")", ex);
		}
		
		in = new PrintWriter(process.getOutputStream());
		final BufferedReader reader =
			new BufferedReader(new InputStreamReader(process.getInputStream()));
		
		// A daemon thread, so an unclosed prover never keeps the JVM alive.
		Thread t = new Thread("CVCLProcess reader")
		{
			public void run()
			{
				try
				{
					for(String line; (line = reader.readLine()) != null; )
					{
						out.add(line);
					}
				}
				catch (IOException ex)
				{
				}
				out.add(EOF);
			}
		};
		t.setDaemon(true);
		t.start();
	}
	
	/**
	 * Sends "name : typeOrDefinition;".
	 */
	public void declare(String name, String typeOrDefinition)
	{
		command(name + " : " + typeOrDefinition);
	}
	
	public void assertFormula(String f)
	{
		command("ASSERT " + f);
	}
	
	/**
	 * Whether f is valid in the current context.
	 * @throws RuntimeException if the prover rejects the query or exits
	 */
	public boolean query(String f)
	{
		command("QUERY " + f);
		
		while(true)
		{
			String line = take();
			
			if(line.startsWith(PROMPT))
			{
				echoed++;
			}
			else if(echoed < sent)
			{
				// The prover's answer to an earlier command: an error, since only QUERY answers.
				System.err.println("prover: " + line);
			}
			else if(line.equals("entailed") || line.equals("not_entailed"))
			{
				if(verbose)
					System.err.println(line);
				
				return line.equals("entailed");
			}
			else
			{
				throw new RuntimeException("prover: " + line + "\n  on QUERY " + f);
			}
		}
	}
	
	public void push()
	{
		command("PUSH");
	}
	
	public void pop()
	{
		command("POP");
	}
	
	private void command(String c)
	{
		if(verbose)
			System.err.println(c + ";");
		
		in.println(c + ";");
		in.flush();
		sent++;
	}
	
	private String take()
	{
		try
		{
			String line = out.take();
			
			if(line == EOF)
			{
				out.add(EOF);
				throw new RuntimeException("the prover has exited");
			}
			
			return line;
		}
		catch (InterruptedException ex)
		{
			throw new RuntimeException(ex);
		}
	}
}
