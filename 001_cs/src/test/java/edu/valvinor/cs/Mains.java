/*
 * Swaps System.out for an in-memory UTF-8 stream, calls the class's static main with no arguments,
 * restores the old stream even if main throws, and returns the captured text.
 */
package edu.valvinor.cs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs a program's main and returns what it printed.
 */
public class Mains {

    public static String output(Class<?> main) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            main.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            System.setOut(old);
        }
        return out.toString("UTF-8");
    }
}
