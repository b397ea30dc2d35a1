/*
 * Draws a random non-negative number below 2^numBits from one SecureRandom and writes it in base
 * 32, so 130 bits give at most 26 characters.
 */
package com.telbetra.core;

import java.math.BigInteger;
import java.security.SecureRandom;

public class RandomString {

	private final SecureRandom random = new SecureRandom();
	private final int numBits;

	public RandomString(int numBits) {
		this.numBits = numBits;
	}

	public String getNext() {
		String ans = new BigInteger(numBits, random).toString(32);
		return ans;
	}

}
