/*
 * Defines the default route that the servlets consult in order. Each method returns a CanRoute
 * telling the servlet whether to stop, redirect or try the next route. Subclasses override only
 * the verbs and checks they serve.
 */
package com.telbetra.web;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AgmBaseRoute {

	protected AgmBaseRoute() {

	}

	/**
	 * No makes AgmHttpServlet_v1 skip this route, so a subclass must override this method to ever
	 * be chosen there.
	 */
	public CanRoute canRoute(HttpServletRequest request) {
		return CanRoute.No;
	}

	/**
	 * 
	 * @param servlet
	 * @param request
	 * @param response
	 * @return Supported 'CanRoute' is 'Yes, Redirect, Login'
	 * @throws ServletException
	 * @throws IOException
	 */
	public CanRoute doGet(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// AgmHttpServlet calls doGet on every route until one stops the loop, so any route reached
		// before that point must override this.
		throw new UnsupportedOperationException();
	}

	public CanRoute doPost(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Returning No lets both servlets move on to the next route.
		return CanRoute.No;
	}

	public CanRoute doHead(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		throw new UnsupportedOperationException();
	}

	public CanRoute doDelete(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		throw new UnsupportedOperationException();
	}

	public CanRoute doOptions(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		throw new UnsupportedOperationException();
	}

}
