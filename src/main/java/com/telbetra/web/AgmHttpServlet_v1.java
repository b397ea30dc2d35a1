/*
 * Picks a handler by first asking each route's canRoute, in array order, and only then calls that
 * route's doGet or doPost. A Login answer saves the requested URI with its query string in the
 * session under "loginRedirect", unless a value is already there, and redirects to
 * AgmWeb.login_url. A Yes answer hands the request to that route and stops. With No from every
 * route, nothing is written to the response.
 */
package com.telbetra.web;

import com.telbetra.loggings.Debugging;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AgmHttpServlet_v1 extends HttpServlet {

	private AgmBaseRoute[] baseRoutes = null;

	public static Map<String, Object> map = new HashMap<>();

	protected AgmHttpServlet_v1(AgmBaseRoute[] baseRoutes) {

		this.baseRoutes = baseRoutes;
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		// getSession() creates a session when none exists, so every request through here ends up
		// with one.
		HttpSession httpSession = request.getSession();
		String requestURI = request.getRequestURI();
		String queryString = request.getQueryString();

		for (AgmBaseRoute baseRoute : this.baseRoutes) {
			CanRoute canRoute = baseRoute.canRoute(request);

			if (canRoute == CanRoute.Login) {
				// The first saved target wins, so later protected pages do not overwrite it until
				// that attribute is removed.
				if (httpSession.getAttribute("loginRedirect") == null) {
					String redirect = requestURI;

					// Example: URI "/orders" with query "id=5" stores "/orders?id=5", while an
					// empty or absent query stores just "/orders".
					if (queryString != null && queryString.length() > 0) {
						redirect += "?";
						redirect += queryString;
					}
					httpSession.setAttribute("loginRedirect", redirect);

					if (Debugging.log.isDebugEnabled()) {
						Debugging.log.debug("Set redirect: " + redirect);
					}
				}

				if (Debugging.log.isDebugEnabled()) {
					Debugging.log.debug("Redirect Login. from uri: " + requestURI);
				}
				// login_url is a mutable static, so its current value is read on each request.
				response.sendRedirect(AgmWeb.login_url);
				return;

			} else if (canRoute == CanRoute.Yes) {
				// The CanRoute returned by the handler is ignored here, so a CanRoute_Redirect
				// result does not cause a redirect in this servlet.
				baseRoute.doGet(this, request, response);
				break;
			}
		}

	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		HttpSession httpSession = request.getSession();
		String requestURI = request.getRequestURI();
		String queryString = request.getQueryString();

		for (AgmBaseRoute baseRoute : this.baseRoutes) {
			// Same Login and Yes handling as doGet, ending in the route's doPost.
			CanRoute canRoute = baseRoute.canRoute(request);

			if (canRoute == CanRoute.Login) {
				if (httpSession.getAttribute("loginRedirect") == null) {
					String redirect = requestURI;

					if (queryString != null && queryString.length() > 0) {
						redirect += "?";
						redirect += queryString;
					}
					httpSession.setAttribute("loginRedirect", redirect);

					if (Debugging.log.isDebugEnabled()) {
						Debugging.log.debug("Set redirect: " + redirect);
					}
				}

				if (Debugging.log.isDebugEnabled()) {
					Debugging.log.debug("Redirect Login. from uri: " + requestURI);
				}
				response.sendRedirect(AgmWeb.login_url);
				return;

			} else if (canRoute == CanRoute.Yes) {
				baseRoute.doPost(this, request, response);
				break;
			}
		}

	}

}
