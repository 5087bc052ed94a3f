/*
 * Supplies SHA-1 digests and random secrets: generateSecret returns 20 fresh bytes from a shared
 * SecureRandom, and generateSHA1Hash digests a byte array with SHA-1.
 */
package edu.valvinor.cs.csc2209.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class SecurityUtils {

    private final static int NUM_RAND_BYTES = 20;

    /**
     * One SecureRandom instance is shared by all callers.
     */
    private final static Random _rand = new SecureRandom();
    
    public static byte [] generateSHA1Hash(byte [] secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
        
            return md.digest(secret);
        } catch(NoSuchAlgorithmException nsaException) {
            nsaException.printStackTrace();
            return secret;
        }
    }

    public static byte [] generateSecret() {
        byte [] randbytes = new byte[NUM_RAND_BYTES];
        _rand.nextBytes(randbytes);
        return randbytes;
    }
    
}
