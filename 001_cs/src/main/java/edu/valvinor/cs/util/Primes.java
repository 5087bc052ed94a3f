/*
 * Grows a shared, ordered list of primes on demand by trial division and returns the one asked
 * for; the method lock keeps the list consistent across threads.
 */
package edu.valvinor.cs.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The prime numbers, in order.
 */
public class Primes {

    private static final List<Long> primes = new ArrayList<Long>();

    /**
     * Returns the i-th prime, counting from 0: getPrime(0) is 2.
     */
    public static synchronized long getPrime(int i) {
        for (long c = primes.isEmpty() ? 2 : primes.get(primes.size() - 1) + 1;
             primes.size() <= i; c++) {
            boolean prime = true;
            // Only cached primes up to the square root of c are tried, so with an empty list c = 2
            // passes as prime.
            for (int k = 0; prime && k < primes.size() && primes.get(k) * primes.get(k) <= c; k++)
                prime = c % primes.get(k) != 0;
            if (prime)
                primes.add(c);
        }
        return primes.get(i);
    }
}
