/*
 * Fetches the values stored under a freshly random key through OpenDHT.get and prints how many
 * came back; touching OpenDHT first runs its static setup, which picks a gateway.
 */
package edu.valvinor.cs.csc2209.opendht;

import java.util.Random;

public class TestOpenDHT {
	private static final Random _rand = new Random();
	
	public static void main(String[] args) throws Exception {
		(new TestOpenDHT()).test();
	}
	
	public void test() throws Exception {
		String key1 = "mykey_" + _rand.nextLong();
		String key2 = "mykey_" + _rand.nextLong();
		
		String value1 = "myvalue_" + _rand.nextLong();
		
		String[] result2 = OpenDHT.get(key2);
		
		System.out.println("result2.length == " + result2.length);
	}
}
