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
    public static void isTrue(boolean condition, String message) {
        if (!condition)
            throw new AssertionFailure(message, null);
    }

    /** Fails unconditionally. */
    public static void fail(String message) {
        throw new AssertionFailure(message, null);
    }

    /** Fails unconditionally, keeping the exception that caused it. */
    public static void fail(String message, Exception cause) {
        throw new AssertionFailure(message + ": " + cause, cause);
    }
}
