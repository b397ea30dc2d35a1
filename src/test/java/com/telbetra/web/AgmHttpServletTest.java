/*
 * Checks how the two servlets choose a route. AgmHttpServlet calls each route's doGet or doPost in
 * turn until one answers other than No, and sends a redirect answer as a redirect.
 * AgmHttpServlet_v1 asks canRoute first and calls only the first route that can. On a Login answer
 * it stores the requested page in the session, unless one is already there, and redirects to
 * /login.
 */
package com.telbetra.web;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;

public class AgmHttpServletTest {

	private final List<String> asked = new ArrayList<>();
	private final HttpServletRequest request = mock(HttpServletRequest.class);
	private final HttpServletResponse response = mock(HttpServletResponse.class);
	private final HttpSession session = mock(HttpSession.class);

	/**
	 * Each fake route logs which of its methods ran into asked, and its three methods all return
	 * the same answer.
	 */
	private AgmBaseRoute route(String name, CanRoute answer) {
		return new AgmBaseRoute() {
			public CanRoute canRoute(HttpServletRequest request) {
				asked.add(name + ".canRoute");
				return answer;
			}

			public CanRoute doGet(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) {
				asked.add(name + ".doGet");
				return answer;
			}

			public CanRoute doPost(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) {
				asked.add(name + ".doPost");
				return answer;
			}
		};
	}

	@Test
	public void servletAsksItsRoutesInOrderUntilOneRoutes() throws Exception {
		// a answers No, so b is tried. b's redirect answer ends the walk before c and goes out
		// through sendRedirect.
		new AgmHttpServlet(new AgmBaseRoute[] { route("a", CanRoute.No), route("b", new CanRoute_Redirect("/agm/home")), route("c", CanRoute.Yes) }).doGet(request, response);
		verify(response).sendRedirect("/agm/home");

		new AgmHttpServlet(new AgmBaseRoute[] { route("d", CanRoute.Yes), route("e", CanRoute.Yes) }).doPost(request, response);
		new AgmHttpServlet(new AgmBaseRoute[] { route("f", CanRoute.Login), route("g", CanRoute.Yes) }).doGet(request, response);
		// e and g are never called, as d's Yes and f's Login each end the walk. No canRoute is
		// asked by this servlet.
		assertEquals(List.of("a.doGet", "b.doGet", "d.doPost", "f.doGet"), asked);
	}

	@Test
	public void servletV1RoutesWhereARouteCanAndSendsToLoginRememberingTheFirstPage() throws Exception {
		when(request.getSession()).thenReturn(session);
		when(request.getRequestURI()).thenReturn("/agm/orders");
		when(request.getQueryString()).thenReturn("rid=orders");

		// a's canRoute says No, so only b's doGet runs. c is never asked once b says Yes.
		new AgmHttpServlet_v1(new AgmBaseRoute[] { route("a", CanRoute.No), route("b", CanRoute.Yes), route("c", CanRoute.Yes) }).doGet(request, response);
		assertEquals(List.of("a.canRoute", "b.canRoute", "b.doGet"), asked);

		AgmHttpServlet_v1 servlet = new AgmHttpServlet_v1(new AgmBaseRoute[] { route("login", CanRoute.Login) });
		servlet.doPost(request, response);
		// The remembered page is the request URI and query string joined by a question mark.
		verify(session).setAttribute("loginRedirect", "/agm/orders?rid=orders");
		verify(response).sendRedirect("/login");

		// A loginRedirect already in the session isn't overwritten. setAttribute stays at one
		// call, while a second redirect to /login is still sent.
		when(session.getAttribute("loginRedirect")).thenReturn("/agm/first");
		servlet.doGet(request, response);
		verify(session, times(1)).setAttribute(eq("loginRedirect"), any());
		verify(response, times(2)).sendRedirect("/login");
	}
}
