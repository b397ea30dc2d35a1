/*
 * Describes how one property of an object type is shown in a view, holding display settings set
 * through fluent setters that each return this so calls can be chained. The property itself is
 * resolved lazily from targetKey through the owning objectTypeView, and resolving it copies the
 * property's storeId. The content methods then read that storeId's value from a data object and
 * render it, using "-" for a missing value. Subclasses override getContentAsString to format the
 * value differently.
 */
package com.telbetra.objectTypes;

import com.telbetra.core.DesignObject;
import com.telbetra.data.AgmDataException;
import com.telbetra.data.AgmDataList;
import com.telbetra.data.AgmDataObject;
import com.telbetra.objectTypeEnums.DisplayTypeEnum;
import com.telbetra.objectTypeEnums.PropertyViewEnum;

import java.sql.ResultSet;

import javax.servlet.http.HttpServletRequest;

public class ObjectPropertyView extends DesignObject {
    /**
     * Owning view, never assigned in this class; getTarget reads it to find the object type, so it
     * must be set before getTarget runs on a view whose target is not yet cached.
     */
    protected ObjectTypeView objectTypeView;
    protected PropertyViewEnum viewType;
    private String linkToDetail_objectType;
    private String linkToDetail_view;
    private String linkToDetail_id;
    protected String targetKey;
    protected ObjectProperty target;
    /**
     * Boxed defaults apply until a setter or the deserializer assigns them, and the deserializer
     * may assign null.
     */
    protected Boolean visible = true;
    protected Boolean readOnly = false;

    //-----------------------------------------------------------------------------

    public ObjectPropertyView(ObjectProperty target) {
        // The view takes the property's key and name key, and copies its storeId now. The target
        // field stays null, so a later getTarget call still looks the property up through
        // objectTypeView.
        super(target.getKey(), target.getNameKey());
        this.storeId = target.getStoreId();
        this.targetKey = target.getKey();
    }

    //-----------------------------------------------------------------------------

    public ObjectPropertyView(final String key, final String targetKey) {
        // No name key is given, and storeId stays unset until getTarget resolves the property.
        super(key, null);
        this.targetKey = targetKey;
    }

    //-----------------------------------------------------------------------------

    public String getTargetKey() {
        return targetKey;
    }

    //-----------------------------------------------------------------------------

    public ObjectProperty getTarget() {
        // The property is resolved on the first call and cached, so later calls skip the lookup
        // and do not reset storeId.
        if (target == null) {
            if (targetKey == null) {
                // Without a target key there is nothing to look the property up by.
                throw new AssertionError();
            }
            ObjectType objectType = objectTypeView.getTarget();
            // targetKey must name one of the type's properties; otherwise target is left null and
            // reading its store id on the next line throws.
            target = objectType.getProperties().get(targetKey);
            // storeId is refreshed so the content methods read the column of the property that was
            // actually resolved.
            this.storeId = target.getStoreId();
        }
        return target;
    }

    //-----------------------------------------------------------------------------

    private String jnewclass;

    /**
     * Holds a fully qualified class name that the JSON deserializer uses to recreate this exact
     * subclass by reflection.
     */
    public ObjectPropertyView setJNewClass(final String jnewclass) {
        this.jnewclass = jnewclass;
        return this;
    }

    public String getJNewClass() {
        return this.jnewclass;
    }

    /**
     * The request and result set are ignored. The value's toString is returned, with "-" as the
     * placeholder for null, matching getContentAsString.
     */
    public String getContent(final HttpServletRequest request, final ResultSet ds, final Object obj) {
        if (obj == null) {
            return "-";
        } else {
            return obj.toString();
        }
    }

    //-----------------------------------------------------------------------------

    public ObjectPropertyView setViewType(PropertyViewEnum viewType) {
        this.viewType = viewType;
        return this;
    }

    //-----------------------------------------------------------------------------

    public PropertyViewEnum getViewType() {
        return this.viewType;
    }

    //-----------------------------------------------------------------------------

    public ObjectPropertyView setLinkToDetail_Spec(String objectType, String view, String id) {
        // The three link values are stored together. The serializer writes them only when a
        // viewType is set, and the deserializer restores them only for the linkToDetail view type.
        this.linkToDetail_objectType = objectType;
        this.linkToDetail_view = view;
        this.linkToDetail_id = id;
        return this;
    }

    //-----------------------------------------------------------------------------

    public String getLinkToDetail_ObjectType() {
        return this.linkToDetail_objectType;
    }

    //-----------------------------------------------------------------------------

    public String getLinkToDetail_View() {
        return this.linkToDetail_view;
    }

    //-----------------------------------------------------------------------------

    public String getLinkToDetail_Id() {
        return this.linkToDetail_id;
    }

    //-----------------------------------------------------------------------------

    public ObjectPropertyView setVisible(Boolean visible) {
        this.visible = visible;
        return this;
    }

    //-----------------------------------------------------------------------------

    public Boolean getVisible() {
        return this.visible;
    }

    //-----------------------------------------------------------------------------

    public ObjectPropertyView setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
        return this;
    }

    //-----------------------------------------------------------------------------

    public Boolean getReadOnly() {
        return this.readOnly;
    }

    //-----------------------------------------------------------------------------

    protected DisplayTypeEnum displayType;

    public ObjectPropertyView setDisplayType(DisplayTypeEnum displayType) {
        this.displayType = displayType;
        return this;
    }

    public DisplayTypeEnum getDisplayType() {
        return this.displayType;
    }

    //-----------------------------------------------------------------------------

    protected String textFormat;

    public ObjectPropertyView setTextFormat(String textFormat) {
        this.textFormat = textFormat;
        return this;
    }

    public String getTextFormat() {
        return this.textFormat;
    }

    //-----------------------------------------------------------------------------

    protected String foreignKeyGetUrl;

    public ObjectPropertyView setForeignKeyGetUrl(String foreignKeyGetUrl) {
        this.foreignKeyGetUrl = foreignKeyGetUrl;
        return this;
    }

    public String getForeignKeyGetUrl() {
        return this.foreignKeyGetUrl;
    }

    //-----------------------------------------------------------------------------

    public String getContentAsString(HttpServletRequest request, AgmDataList list, AgmDataObject object) throws AgmDataException {
        Object value = null;
        // storeId is the key into the data object. Both a null object and a null value give "-",
        // for example a row without this column.
        if (object != null) {
            value = object.getObject(this.storeId);
        }
        return object != null && value != null ? value.toString() : "-";
    }

}
