/*
 * Describes one report column: its key, the data source name its value is read from, and optional
 * display settings. The settings are two class names, a view type, a link to a detail view, a
 * formatter id or expression, visibility flags and alignment. Setters that return `this` let a
 * column be configured in one chained expression. `getContentAsString` turns a row object into the
 * cell text, and subclasses override it for typed formatting.
 */
package com.telbetra.reports;

import com.telbetra.data.AgmDataException;
import com.telbetra.data.AgmDataList;
import com.telbetra.data.AgmDataObject;
import com.telbetra.objectTypeEnums.PropertyViewEnum;

import javax.servlet.http.HttpServletRequest;

public class ReportQueryItem
{
    /**
     * Column identifier used in label keys; subclasses also use it to read row values.
     */
    public String key;
    /**
     * Property name read from the row object by the base `getContentAsString`.
     */
    public String dsName;
    private String jclass;
    private String jnewclass;
    private PropertyViewEnum type;
    private String linkToDetail_objectType;
    private String linkToDetail_view;
    private String linkToDetail_id;
    protected String dataFormatterId;
    protected String dataFormatterExpr;
    public Boolean visible;
    public Boolean visibleInSelection;
    public String align;

    /**
     * New columns start visible in both the report and the selection, with no view type set.
     */
    public ReportQueryItem(final String key, final String dsName, final String jclass, final String jnewclass)
    {
        this.type = null;
        this.visible = true;
        this.visibleInSelection = true;
        this.key = key;
        this.dsName = dsName;
        this.jclass = jclass;
        this.jnewclass = jnewclass;
    }

    public ReportQueryItem(final String key, final String dsName, final String jclass) {
        this(key, dsName, jclass, null);
    }

    public ReportQueryItem(final String key, final String dsName) {
        this(key, dsName, null);
    }

    /**
     * For example, report spec key "sales" and column key "total" give
     * "report.sales.column.total.label".
     */
    public String getLabelKey(final String reportSpecKey) {
        return ("report." + reportSpecKey + ".column." + key + ".label");
    }

    public void setJClass(final String jclass) {
        this.jclass = jclass;
    }

    public String getJClass() {
        return (this.jclass);
    }

    public void setJNewClass(final String jnewclass) {
        this.jnewclass = jnewclass;
    }

    public String getJNewClass() {
        return (this.jnewclass);
    }

    public PropertyViewEnum getType() {
        return (this.type);
    }

    /**
     * Null-safe: returns null when no view type has been set, instead of dereferencing it.
     */
    public String getTypeName() {
        if (this.type == null) {
            return (null);
        }
        return (this.type.getName());
    }

    public ReportQueryItem setType(final PropertyViewEnum pve) {
        this.type = pve;
        return (this);
    }

    /**
     * All three detail-link parts are set together and returned for chaining.
     */
    public ReportQueryItem setLinkToDetail_Spec(final String objectType, final String view, final String id) {
        this.linkToDetail_objectType = objectType;
        this.linkToDetail_view = view;
        this.linkToDetail_id = id;
        return (this);
    }

    public String getLinkToDetail_ObjectType() {
        return (this.linkToDetail_objectType);
    }

    public String getLinkToDetail_View() {
        return (this.linkToDetail_view);
    }

    public String getLinkToDetail_Id() {
        return (this.linkToDetail_id);
    }

    public String getDataFormatterId() {
        return (this.dataFormatterId);
    }

    public String getDataContentExpression(final HttpServletRequest request) {
        throw new AssertionError();
    }

    public ReportQueryItem setDataFormatterId(final String formId) {
        this.dataFormatterId = formId;
        return (this);
    }

    public String getDataFormatterExpr() {
        return (this.dataFormatterExpr);
    }

    public ReportQueryItem setDataFormatterExpr(final String expr) {
        this.dataFormatterExpr = expr;
        return (this);
    }

    // ATTRIBUTES

    public ReportQueryItem setVisible(final Boolean v) {
        this.visible = v;
        return (this);
    }

    public ReportQueryItem setVisibleInSelection(final Boolean v) {
        this.visibleInSelection = v;
        return (this);
    }

    public ReportQueryItem setAlign(final String a) {
        this.align = a;
        return(this);
    }

    /**
     * Returns "-" when the row is missing or has no value under `dsName`; otherwise it returns the
     * value's `toString`.
     */
    public String getContentAsString(final HttpServletRequest request, final AgmDataList list, final AgmDataObject object) throws AgmDataException {
        return ((object == null || object.getObject(this.dsName) == null) ? "-" : object.getObject(this.dsName).toString());
    }
}
