/*
 * Collects string constants used as names for stored values, parameters, actions and text lookups,
 * so code that writes a value and code that reads it use the same literal.
 */
package com.telbetra.core;

public class AgmKey {
	public static final String companyName = "companyName";
	public static final String locale = "locale";
	public static final String loggedAs = "loggedAs";

	/**
	 * Short keys for object action, type, field id, field version, type action and type view.
	 */
	public static final String objectActionKey = "oa";
	public static final String objectTypeKey = "ot";
	public static final String objectFieldIdKey = "oi";
	public static final String objectFieldVersionKey = "ov";
	public static final String objectTypeAction = "ota";
	public static final String objectTypeView = "otv";
	public static final String object = "object";
	
	/**
	 * Report keys; the report spec id uses the short key rid.
	 */
	public static final String report = "report";
	public static final String reportSpecKey = "rid";
	public static final String exploreList = "exploreList";
	public static final String reportToPrinter = "reportToPrinter";

	
	/**
	 * Name of a login request, then the names of the fields it carries: user id, password, client
	 * address, host and user agent.
	 */
	public static final String do_login = "do-login";
	public static final String do_login_userid = "userid";
	public static final String do_login_password = "password";
	public static final String do_login_remoteAddr = "remoteAddr";
	public static final String do_login_remoteHost = "remoteHost";
	public static final String do_login_userAgent = "userAgent";
	
	public static final String do_setThisPageAsHome = "do-setThisPageAsHome";

	
	/**
	 * Keys for login outcome and related state, such as a failed login, an error, a redirect
	 * target and a session id.
	 */
	public static final String login_was_failed = "login-was-failed";
	public static final String doRoute_last_success = "doRoute-last-success";
	public static final String LOGIN_ERROR = "loginError";
	public static final String  loginInfo = "loginInfo";
	public static final String LOGIN_REDIRECT = "loginRedirect";
	public static final String LOGIN_SESSION_ID = "loginSessionId";

	public static final String  httpServletRequest = "httpServletRequest";
	
	/**
	 * A path rather than a plain key; its leading and trailing slashes are part of the value.
	 */
	public static final String  SET_THIS_PAGE_AS_HOME = "/agm/SetThisPageAsHome/";
	
	/**
	 * Names of view modes and of operations on an object.
	 */
	public static final String list = "list";
	public static final String showLess = "showLess";
	public static final String showMore = "showMore";
	public static final String summary = "summary";
	public static final String create = "create";
	public static final String edit = "edit";
	public static final String delete = "delete";

	/**
	 * Text keys carry the text. prefix that StringKey.getText adds, so text_Cancel equals
	 * getText("Cancel").
	 */
	public static final String text_CreateNewObject = "text.CreateNewObject";
	public static final String text_EditObject = "text.EditObject";
	public static final String text_ConnectedTo = "text.ConnectedTo";
	public static final String text_ConnectTo = "text.ConnectTo";
	public static final String text_HasDocument = "text.HasDocument";
	public static final String text_UploadDocument = "text.UploadDocument";

	
	
	/**
	 * Menu labels add a menu segment after the text. prefix.
	 */
	public static final String text_menu_EditThisObject = "text.menu.EditThisObject";
	public static final String text_menu_DeleteThisObject = "text.menu.DeleteThisObject";
	public static final String text_menu_CreateNewObject = "text.menu.CreateNewObject";
	public static final String text_Cancel = "text.Cancel";
	public static final String text_Create = "text.Create";
	public static final String text_Save = "text.Save";
	public static final String text_Delete = "text.Delete";

	/**
	 * Keys tied to date range picker and typeahead widgets.
	 */
	public static final String require_bootstrap_daterangepicker = "require.bootstrap-daterangepicker";
	public static final String daterangepicker_names = "daterangepicker.names";
	public static final String typeahead_names = "typeahead.names";
	

	/**
	 * Action names share the objectTypeAction. prefix followed by the operation.
	 */
	public static final String objectTypeAction_create = "objectTypeAction.create";
	public static final String objectTypeAction_get = "objectTypeAction.get";
	public static final String objectTypeAction_edit = "objectTypeAction.edit";
	
	public static final String objectTypeAction_delete = "objectTypeAction.delete";
	
	public static final String createOrUpdate_mode = "createOrUpdate.mode";
	
}
