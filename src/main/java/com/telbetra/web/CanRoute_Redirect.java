/*
 * A Redirect route result that carries the URL the servlet redirects to.
 */
package com.telbetra.web;

public class CanRoute_Redirect extends CanRoute {

	private String url;

	public CanRoute_Redirect(String url) {
		super("Redirect");

		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}
}
