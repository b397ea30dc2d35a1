/*
 * Sends GET and POST requests through the route array in its given order, calling each route's
 * handler directly. A handler that returns a CanRoute_Redirect makes the servlet send a redirect
 * to its URL and return. Yes or Login ends the loop, and any other result, such as No, passes the
 * request to the next route. If no route stops the loop, the response is left as the handlers
 * wrote it.
 */
package com.telbetra.web;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AgmHttpServlet extends HttpServlet {

	/**
	 * Shared by every request thread; the array is set once in the constructor and only read
	 * afterwards.
	 */
	private AgmBaseRoute[] baseRoutes = null;

	protected AgmHttpServlet(AgmBaseRoute[] baseRoutes) {

		this.baseRoutes = baseRoutes;
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		// Request traces go to standard output, not to a logger.
		System.out.println("----- DoGet -----");
		System.out.println("--- getMethod() : " + request.getMethod());
		System.out.println("--- getRequestURI() : " + request.getRequestURI());
		System.out.println("--- getQueryString() : " + request.getQueryString());

		for (AgmBaseRoute baseRoute : this.baseRoutes) {
			CanRoute canRoute = baseRoute.doGet(this, request, response);

			// Tested before the identity checks because a redirect is a new CanRoute_Redirect
			// object that never equals one of the shared constants.
			if (canRoute instanceof CanRoute_Redirect) {
				CanRoute_Redirect canRoute_Redirect = (CanRoute_Redirect) canRoute;
				String url = canRoute_Redirect.getUrl();

				System.out.println("--- redirect to : " + url);
				response.sendRedirect(url);
				return;
			}

			// Login and Yes both stop the loop here; the route itself has already written its
			// response.
			if (canRoute == CanRoute.Login) {
				break;
			} else if (canRoute == CanRoute.Yes) {
				break;
			}
		}

		System.out.println("----- DoGet ----- | End ");
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		System.out.println("----- DoPost -----");
		System.out.println("--- getMethod() : " + request.getMethod());
		System.out.println("--- getRequestURI() : " + request.getRequestURI());
		System.out.println("--- getQueryString() : " + request.getQueryString());

		for (AgmBaseRoute baseRoute : this.baseRoutes) {
			// Same order of checks as doGet, using each route's doPost.
			CanRoute canRoute = baseRoute.doPost(this, request, response);

			if (canRoute instanceof CanRoute_Redirect) {
				CanRoute_Redirect canRoute_Redirect = (CanRoute_Redirect) canRoute;
				String url = canRoute_Redirect.getUrl();

				System.out.println("--- redirect to : " + url);
				response.sendRedirect(url);
				return;
			}

			if (canRoute == CanRoute.Login) {
				break;
			} else if (canRoute == CanRoute.Yes) {
				break;
			}
		}

		System.out.println("----- DoPost ----- | End");
	}

}
