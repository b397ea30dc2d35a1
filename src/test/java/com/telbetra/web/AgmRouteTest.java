/*
 * Checks how AgmRoute handles a request. It needs a session login whose profile allows the route's
 * action. It then writes the page doRoute prints as HTML and stores that page's address in the
 * session. Without a login it redirects to /login, without the action it answers 403, and if
 * doRoute throws it answers 500; in those cases no page is written or stored. AgmRouteContext,
 * AgmLogin and AgmLoginProfile are checked too.
 */
package com.telbetra.web;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.telbetra.core.MapVars;
import com.telbetra.p.indent.Indent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class AgmRouteTest {

	private final HttpServletRequest request = mock(HttpServletRequest.class);
	private final HttpServletResponse response = mock(HttpServletResponse.class);
	private final HttpSession session = mock(HttpSession.class);
	private final StringWriter page = new StringWriter();

	/**
	 * The route's action is report.orders. Its doRoute prints the request's rid value as a list
	 * item, one level in.
	 */
	private final AgmRoute route = new AgmRoute("report.orders") {
		public int doRoute(AgmRouteContext routeContext, HttpServletResponse response, Indent indent) {
			indent.print("<ul>", 1);
			indent.print("<li>" + routeContext.get("rid") + "</li>");
			indent.print("</ul>", -1);
			return 0;
		}
	};

	/**
	 * Each test sees the same request for /agm/report/?rid=orders with rid=orders, and the page is
	 * written into a StringWriter.
	 */
	@BeforeEach
	public void request() throws Exception {
		when(request.getSession()).thenReturn(session);
		when(request.getRequestURI()).thenReturn("/agm/report/");
		when(request.getQueryString()).thenReturn("rid=orders");
		when(request.getParameter("rid")).thenReturn("orders");
		when(response.getWriter()).thenReturn(new PrintWriter(page));
	}

	/**
	 * Stores, under loginInfo in the session, a login whose profile holds each given action with
	 * the value 1.
	 */
	private void login(String... canDo) {
		AgmLoginProfile profile = new AgmLoginProfile();
		for (String action : canDo) {
			profile.getCanDoActions().put(action, 1);
		}
		AgmLogin login = new AgmLogin("budi", "Budi Santoso", "s-1", "u-1");
		login.setProfile(profile);
		when(session.getAttribute("loginInfo")).thenReturn(login);
	}

	@Test
	public void routeWithAccessWritesItsPageAndRemembersIt() throws Exception {
		login("report.orders");
		// A route with access answers Yes and sets the content type. It stores the URI plus query
		// under doRoute-last-success.
		assertSame(CanRoute.Yes, route.doGet(null, request, response));
		verify(response).setContentType("text/html");
		// strip drops the final line end; the inner line is indented four spaces by the route's
		// indent.
		assertEquals("<ul>\n    <li>orders</li>\n</ul>", page.toString().strip());
		verify(session).setAttribute("doRoute-last-success", "/agm/report/?rid=orders");
	}

	@Test
	public void routeSendsToLoginWithoutALoginAndForbidsWithoutTheAccess() throws Exception {
		// No login was set up, so the session has no loginInfo and the route redirects to /login.
		assertSame(CanRoute.Login, route.doGet(null, request, response));
		verify(response).sendRedirect("/login");

		login("report.sales");
		// A login lacking report.orders also answers Login, but sends 403 instead of a redirect
		// and writes nothing.
		assertSame(CanRoute.Login, route.doPost(null, request, response));
		verify(response).sendError(HttpServletResponse.SC_FORBIDDEN);
		assertEquals("", page.toString());
		verify(session, never()).setAttribute(eq("doRoute-last-success"), any());
	}

	@Test
	public void routeWhoseQueryFailsAnswersAServerError() throws Exception {
		login("report.orders");
		AgmRoute failing = new AgmRoute("report.orders") {
			public int doRoute(AgmRouteContext routeContext, HttpServletResponse response, Indent indent) throws SQLException {
				throw new SQLException("Invalid object name 'dbo.ORDERS'.");
			}
		};
		// Neither doGet nor doPost lets the SQLException escape; each answers 500 instead.
		failing.doGet(null, request, response);
		failing.doPost(null, request, response);
		verify(response, times(2)).sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		verify(session, never()).setAttribute(eq("doRoute-last-success"), any());
	}

	@Test
	public void copyValuesTakesEachParameterOnceAndContextVarsGoFirst() {
		// copyValues puts each request parameter, read through the context, into vars in the order
		// the names come.
		when(request.getParameterNames()).thenReturn(Collections.enumeration(List.of("rid", "page")));
		when(request.getParameter("page")).thenReturn("2");
		AgmRouteContext context = new AgmRouteContext(request);
		MapVars vars = new MapVars();
		route.copyValues(context, vars);
		assertEquals("{rid=orders, page=2}", vars.toString());

		// Copying rid again into vars that already hold it throws AssertionError.
		when(request.getParameterNames()).thenReturn(Collections.enumeration(List.of("rid")));
		assertThrows(AssertionError.class, () -> route.copyValues(context, vars));

		// A value put into the context goes before the request parameter of that name. Names never
		// put still come from the request.
		context.put("rid", "sales");
		assertEquals("sales", context.get("rid"));
		assertEquals("2", context.get("page"));
	}

	@Test
	public void loginTakesARandomSessionUidWhenNoneIsGivenAndItsProfilesActions() {
		// With no uid given, each login makes its own, 20 or more characters from 0-9 and a-v, and
		// two logins differ. A given uid is kept as it is.
		AgmLogin first = new AgmLogin("budi", "Budi Santoso", "s-1", null);
		AgmLogin second = new AgmLogin("budi", "Budi Santoso", "s-2", null);
		assertTrue(first.getSessionUid().matches("[0-9a-v]{20,}"), first.getSessionUid());
		assertNotEquals(first.getSessionUid(), second.getSessionUid());
		assertEquals("u-1", new AgmLogin("budi", "Budi Santoso", "s-1", "u-1").getSessionUid());

		// A login has no actions until a profile is set, and then it takes that profile's actions.
		assertTrue(first.getCanDoActions().isEmpty());
		AgmLoginProfile profile = new AgmLoginProfile();
		profile.getCanDoActions().put("report.orders", 1);
		first.setProfile(profile);
		assertEquals(1, first.getCanDoActions().get("report.orders"));
	}
}
