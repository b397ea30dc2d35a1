/*
 * Converts ReportQueryItem objects to and from Gson JSON objects. Serialization writes the key,
 * data source name, type, link-to-detail spec, formatter, visibility and alignment, and adds
 * jclass and jnewclass only when they are set. Deserialization reads the same fields and builds
 * the item in one of three ways: the static getInstance of the class named by jclass, a two-String
 * constructor of the class named by jnewclass, or a plain ReportQueryItem filled from the other
 * fields.
 */
package com.telbetra.reports;

import com.telbetra.objectTypeEnums.PropertyViewEnum;
import com.telbetra.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class ReportQueryItem_XSer implements JsonSerializer<ReportQueryItem>, JsonDeserializer<ReportQueryItem> {

	public ReportQueryItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		  JsonObject jsonObject = json.getAsJsonObject();

		  // Gson's getAsJsonPrimitive returns null for an absent member, so key, visible and
		  // visibleInSelection are required; a missing one fails with a NullPointerException, not
		  // a JsonParseException.
		  String key = jsonObject.getAsJsonPrimitive("key").getAsString();
		  String dsName = GsonUtils.Instance.getAsString( jsonObject, "dsName");
		  String headerKey = GsonUtils.Instance.getAsString(jsonObject, "headerKey");
	      Boolean visible = jsonObject.getAsJsonPrimitive("visible").getAsBoolean();

		  Boolean visibleInSelection = jsonObject.getAsJsonPrimitive("visibleInSelection").getAsBoolean();
		  String dataFormatterId = GsonUtils.Instance.getAsString(jsonObject, "dataFormatterId");
		  String dataFormatterExpr = GsonUtils.Instance.getAsString(jsonObject, "dataFormatterExpr");
		  
		  // jclass, jnewclass and align are optional and stay null when absent; jclass and
		  // jnewclass choose the branch below.
		  JsonPrimitive jclass_primitive = jsonObject.getAsJsonPrimitive("jclass");
		  String jclass = null;
		  if ( jclass_primitive != null ) {
			  jclass = jclass_primitive.getAsString();
		  }
		  JsonPrimitive jnewclass_primitive = jsonObject.getAsJsonPrimitive("jnewclass");
		  String jnewclass = null;
		  if ( jnewclass_primitive != null ) {
			  jnewclass = jnewclass_primitive.getAsString();
		  }

		  String type = GsonUtils.Instance.getAsString(jsonObject, "type");

		  String linkToDetail_objectType = GsonUtils.Instance.getAsString(jsonObject, "linkToDetail_objectType");
		  String linkToDetail_view = GsonUtils.Instance.getAsString(jsonObject, "linkToDetail_view");
		  String linkToDetail_id = GsonUtils.Instance.getAsString(jsonObject, "linkToDetail_id"); 
		  
		  JsonPrimitive align_primitive = jsonObject.getAsJsonPrimitive("align");
		  String align = null;
		  if ( align_primitive != null ) {
			  align = align_primitive.getAsString();
		  }

		  
		  ReportQueryItem ans = null;
		  
		  // jclass wins over jnewclass. Both reflective branches return the item as built and
		  // ignore the type, link, formatter, visibility and align values read above, so JSON with
		  // jclass set and visible false keeps whatever getInstance returned.
		  if ( jclass != null ) {
			  try {
				  Class clazz;
				  clazz = Class.forName(jclass);
				  Method method = clazz.getMethod("getInstance");
				  // invoke with a null target needs a static no-argument getInstance; any
				  // reflection failure or wrong result type becomes a JsonParseException.
				  ans = (ReportQueryItem) method.invoke(null);
			  } catch (Exception e) {
				  System.out.println("Trying resolve java class : " + jclass);
				  e.printStackTrace();
				  throw new JsonParseException(e);
			  }
		    }
		  else if ( jnewclass != null ) {
			  try {
				  Class clazz;
				  clazz = Class.forName(jnewclass);
				  Class[] cargs = new Class[2];
				  cargs[0] = String.class;
				  cargs[1] = String.class;
				  Constructor ctor = clazz.getDeclaredConstructor(cargs);
				  ans = (ReportQueryItem) ctor.newInstance(key, dsName);

			  } catch (Exception e) {
				  e.printStackTrace();
				  throw new JsonParseException(e);
			  }
		    }

		  else {
			  ans = new ReportQueryItem(key, dsName );
			  
			  ans.setType( PropertyViewEnum.getByName(type) );
	  
			  // The three linkToDetail_* values are kept only when type names the linkToDetail
			  // view; otherwise they are dropped.
			  if ( PropertyViewEnum.linkToDetail.getName().equals(type) ) {
			      ans.setLinkToDetail_Spec( linkToDetail_objectType, linkToDetail_view, linkToDetail_id);
			  }

			  ans.setDataFormatterId( dataFormatterId);
			  ans.setDataFormatterExpr(dataFormatterExpr);
			  
			  ans.setVisible(visible);
			  ans.setVisibleInSelection(visibleInSelection);
			  ans.setAlign(align);
		    }
		  
		  return ans;
		}


	public JsonElement serialize(ReportQueryItem query, Type typeOfSrc, JsonSerializationContext context) {
		JsonObject obj = new JsonObject();
		   obj.addProperty("key", query.key );
		   obj.addProperty("dsName", query.dsName );
		   // Leaving jclass and jnewclass out when null lets deserialize use their absence to pick
		   // the plain-constructor branch.
		   if ( query.getJClass() != null ) obj.addProperty("jclass", query.getJClass() );
		   if ( query.getJNewClass() != null ) obj.addProperty("jnewclass", query.getJNewClass() );

		   obj.addProperty("type", query.getTypeName() );

		   obj.addProperty("linkToDetail_objectType", query.getLinkToDetail_ObjectType() );
		   obj.addProperty("linkToDetail_view", query.getLinkToDetail_View() );
		   obj.addProperty("linkToDetail_id", query.getLinkToDetail_Id() );

		   obj.addProperty("dataFormatterId", query.getDataFormatterId() );
		   obj.addProperty("dataFormatterExpr", query.getDataFormatterExpr() );
		   obj.addProperty("visible", query.visible );
		   obj.addProperty("visibleInSelection", query.visibleInSelection );
		   obj.addProperty("align", query.align );
		   return obj;
	}

}
