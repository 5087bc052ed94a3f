package edu.valvinor.cs.util;

/**
 * Assertions that always throw, so that callers never go on with a missing value.
 */
public class Assert {

    /** Thrown by every failed assertion. */
    public static class AssertionFailure extends RuntimeException {
        public AssertionFailure(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** Fails with the message unless the condition holds. */
    public static void assert__2(boolean condition, String message) {
        if (!condition)
            throw new AssertionFailure(message, null);
    }

    /** Fails unconditionally. */
    public static void assert__3(String message) {
        throw new AssertionFailure(message, null);
    }

    /** Fails unconditionally, keeping the exception that caused it. */
    public static void assert__4(String message, Exception cause) {
        throw new AssertionFailure(message + ": " + cause, cause);
    }
}
