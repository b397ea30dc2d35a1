/*
 * Carries one request and a set of named variables for a route. Lookups check the variables first
 * and then the request parameters.
 */
package com.telbetra.web;

import com.telbetra.core.Obj;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class AgmRouteContext {

	private HttpServletRequest request;

	private AgmLogin login;
	private Obj vars;

	public AgmRouteContext(HttpServletRequest request) {

		this.vars = new Obj();
		this.request = request;
	}

	public HttpServletRequest getRequest() {

		return this.request;
	}

	public AgmLogin getLogin() {

		// Loads "loginInfo" from the session on first use; a null result is not cached and is
		// looked up again on the next call.
		if (this.login == null) {
			HttpSession httpSession = request.getSession();

			this.login = (AgmLogin) httpSession.getAttribute("loginInfo");

		}

		return this.login;
	}

	public boolean containsKey(String key) {
		return this.vars.containsKey(key);
	}

	public void put(String key, Object value) {
		this.vars.put(key, value);
	}

	public Object getVar(String key) {
		Object ans = this.vars.get(key);

		return ans;
	}

	public Object get(String key) {
		// Example: with no "id" variable and query "?id=7", get("id") returns "7".
		Object ans = this.vars.get(key);

		if (ans == null) {
			ans = this.request.getParameter(key);
		}

		return ans;
	}
}
