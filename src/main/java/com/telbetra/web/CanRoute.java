/*
 * Route decisions as named constants that callers compare by identity. CanRoute_Redirect adds a
 * target URL under the name "Redirect".
 */
package com.telbetra.web;

public class CanRoute {

	private String name;

	public CanRoute(String name) {
		this.name = name;
	}

	public String toString() {
		return this.name;
	}

	public String getName() {
		return this.name;
	}

	public static final CanRoute Null = new CanRoute("Null");

	public static final CanRoute Yes = new CanRoute("Yes");

	public static final CanRoute No = new CanRoute("No");

	public static final CanRoute Login = new CanRoute("Login");

	/**
	 * find searches only Yes, No and Login, so "Null", "Redirect" or any unknown name returns
	 * null.
	 */
	final static CanRoute[] enums = { Yes, No, Login };

	public final static CanRoute find(String name) {

		for (int i = 0; i < CanRoute.enums.length; i++)
			if (CanRoute.enums[i].name.equals(name))
				return CanRoute.enums[i];
		return null;
	}
}
