/*
 * Base route for pages under /agm: GET and POST both build a request context, check that the
 * logged-in user holds this route's access id, and let doRoute render into a text buffer. When
 * doRoute returns 0, the buffer is sent as a UTF-8 HTML page. When doRoute does not throw, the
 * request URI and query string are kept in the session, except for the set-home path. Data and
 * database exceptions become a 500 response, and a failed access check redirects to login or sends
 * 403.
 */
package com.telbetra.web;

import com.telbetra.core.MapVars;
import com.telbetra.data.AgmDataException;
import com.telbetra.exceptions.DbException;
import com.telbetra.loggings.Debugging;
import com.telbetra.p.indent.Indent;
import com.telbetra.p.indent.IndentToString;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AgmRoute extends AgmBaseRoute {

	public static final String ContextPath = "/agm";

	public static final String ContextPath_DoLogin = ContextPath + "/do-login/";
	public static final String ContextPath_Login = ContextPath + "/login";

	/**
	 * Not final, unlike the paths above, so it can be reassigned while running.
	 */
	public static String ContextPath_Default = ContextPath;

	/**
	 * Key looked up in the login's can-do-actions map by checkAccess; fixed for each route
	 * instance.
	 */
	final protected String accessId;

	protected AgmRoute(String accessId) {

		this.accessId = accessId;
	}

	/**
	 * Subclasses render here. Returning 0 makes doGet and doPost send the buffer as a 200 HTML
	 * page, while a nonzero return leaves the response to the subclass.
	 */
	public int doRoute(AgmRouteContext routeContext, HttpServletResponse response, Indent indent) throws IOException, SQLException, DbException, AgmDataException {
		return 0;
	}

	@Override
	public CanRoute doGet(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		HttpSession httpSession = request.getSession();
		String requestUri = request.getRequestURI();
		String queryString = request.getQueryString();

		// doRoute renders into this buffer; its text is sent only when doRoute returns 0.
		IndentToString its = new IndentToString();
		its.setUsingLn(true);
		its.setUsingSpace(true);

		AgmRouteContext routeContext = new AgmRouteContext(request);

		// Comparing against Boolean.TRUE treats a null result from an overriding checkAccess as a
		// denial.
		if (!Boolean.TRUE.equals(checkAccess(routeContext, response, null))) {
			return denyAccess(routeContext, response);
		}

		try {

			int state = doRoute(routeContext, response, its);

			if (state == 0) {
				// Write the rendered page as the response
				response.setContentType("text/html");
				response.setCharacterEncoding("UTF-8");
				response.setStatus(HttpServletResponse.SC_OK);
				response.getWriter().println(its.getString());
			}

			// This runs even when doRoute returned nonzero. For example, a request to /agm/x with
			// query id=5 stores "/agm/x?id=5", and an empty query stores just "/agm/x".
			if ("/agm/SetThisPageAsHome/".equals(requestUri) == false) {

				String redirect = requestUri;

				if (queryString != null && queryString.length() > 0) {
					redirect += "?";
					redirect += queryString;
				}

				httpSession.setAttribute("doRoute-last-success", redirect);
			}

		} catch (SQLException ex) {
			// Each of the three handlers prints the trace and sends 500, yet the method still
			// returns Yes below.
			ex.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);

		} catch (DbException ex) {
			ex.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);

		} catch (AgmDataException ex) {
			ex.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}

		return CanRoute.Yes;
	}

	/**
	 * Same sequence as doGet, step for step; only the HTTP method differs.
	 */
	@Override
	public CanRoute doPost(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		HttpSession httpSession = request.getSession();
		String requestUri = request.getRequestURI();
		String queryString = request.getQueryString();

		IndentToString its = new IndentToString();
		its.setUsingLn(true);
		its.setUsingSpace(true);

		AgmRouteContext routeContext = new AgmRouteContext(request);

		if (!Boolean.TRUE.equals(checkAccess(routeContext, response, null))) {
			return denyAccess(routeContext, response);
		}

		try {

			int state = doRoute(routeContext, response, its);

			if (state == 0) {
				// Write the rendered page as the response
				response.setContentType("text/html");
				response.setCharacterEncoding("UTF-8");
				response.setStatus(HttpServletResponse.SC_OK);
				response.getWriter().println(its.getString());
			}

			if ("/agm/SetThisPageAsHome/".equals(requestUri) == false) {

				String redirect = requestUri;

				if (queryString != null && queryString.length() > 0) {
					redirect += "?";
					redirect += queryString;

				}

				httpSession.setAttribute("doRoute-last-success", redirect);
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);

		} catch (DbException ex) {
			ex.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);

		} catch (AgmDataException ex) {
			ex.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}

		return CanRoute.Yes;
	}

	/**
	 * A missing login redirects to the login page, while a logged-in user without the access id
	 * gets 403. Both cases report Login to the caller.
	 */
	private CanRoute denyAccess(AgmRouteContext routeContext, HttpServletResponse response) throws IOException {
		if (routeContext.getLogin() == null) {
			response.sendRedirect(AgmWeb.login_url);
		} else {
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
		}
		return CanRoute.Login;
	}

	public Boolean checkAccess(AgmRouteContext routeContext, HttpServletResponse response, Indent indent) {

		AgmLogin login = routeContext.getLogin();

		if (login == null) {

			return false;
		}

		// Access depends only on the key being present, whatever value it maps to; containsKey
		// gives a primitive boolean, so the boxed result is never null.
		Boolean test = login.getCanDoActions().containsKey(accessId);

		if (test != null && test == true) {

			if (Debugging.log.isDebugEnabled()) {
				Debugging.log.debug("Test-Access( " + accessId + " ) is pass.");
			}
			return true;
		}

		if (Debugging.log.isInfoEnabled()) {
			Debugging.log.info("Test-Access( " + accessId + " ) is fail.");
		}

		return false;
	}

	/**
	 * Copies each request parameter name with its single getParameter value into variables,
	 * printing each pair to standard output. A name already in the map throws AssertionError, so
	 * callers must pass a map that holds none of the parameter names.
	 */
	protected void copyValues(AgmRouteContext routeContext, MapVars variables) {
		System.out.println("--- CopyValues ---");
		Enumeration<String> attributeNames = routeContext.getRequest().getParameterNames();
		while (attributeNames.hasMoreElements()) {
			String key = attributeNames.nextElement();
			Object value = routeContext.getRequest().getParameter(key);

			System.out.println("--- " + key + " : " + value);

			if (variables.containsKey(key)) {
				throw new AssertionError("Key-violation: " + key);
			}

			variables.put(key, value);
		}
		System.out.println("--- CopyValues | END ---");
	}

}
