/*
 * Describes one view of an object type: the view's kind, the key of the type it shows, a map of
 * property views in insertion order and an optional report id. The target ObjectType is not stored
 * at construction. Instead, getTarget looks it up by targetKey through FObjectTypes on first use
 * and caches it. Each property view added here gets a back link to this view.
 */
package com.telbetra.objectTypes;

import com.telbetra.core.DesignObject;
import com.telbetra.fObjects.FObjectTypes;
import com.telbetra.objectTypeEnums.ObjectTypeViewEnum;
import com.telbetra.objectTypeEnums.PropertyViewEnum;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectTypeView extends DesignObject
{
  public ObjectTypeViewEnum objectTypeViewType;
  public String targetKey;
  public ObjectType target; // Populated on the fly.

  protected Map<String, ObjectPropertyView> properties = new LinkedHashMap<String, ObjectPropertyView>();

  public String filename;
  public String spname;

  protected String reportId;

  public ObjectTypeView(ObjectType target, ObjectTypeViewEnum objectTypeViewType)
  {
    // The derived key joins the target key, a dash and the view kind's string form, and the name
    // key is passed as null.
    super(target.getKey() + "-" + objectTypeViewType, null);
    this.objectTypeViewType = objectTypeViewType;
    this.descriptionKey = target.getDescriptionKey();
    this.targetKey = target.getKey();
  }

  public ObjectTypeView(String key, String targetKey, ObjectTypeViewEnum objectTypeViewType)
  {
    super(key, null);
    this.objectTypeViewType = objectTypeViewType;
    this.targetKey = targetKey;
  }

  public ObjectTypeViewEnum getObjectTypeViewType()
  {
    return objectTypeViewType;
  }

  public Map<String, ObjectPropertyView> getProperties()
  {
    return properties;
  }

  public ObjectPropertyView addProperty(ObjectPropertyView property)
  {
    // As in ObjectType, a property view with an existing key replaces the earlier one.
    this.properties.put(property.getKey(), property);
    property.objectTypeView = this;
    return property;
  }

  public ObjectPropertyView getProperty(String key)
  {
    ObjectPropertyView ans = this.properties.get(key);

    return ans;
  }

  public ObjectPropertyView getPropertyByType(PropertyViewEnum vtype)
  {

    for (Map.Entry<String, ObjectPropertyView> entry : this.properties.entrySet())
    {
      ObjectPropertyView ans = entry.getValue();

      // The first match in insertion order wins, and the method returns null when no property view
      // has this view type.
      if (ans.viewType == vtype)
        return ans;
    }
    return null;
  }

  public String getTargetKey()
  {
    return this.targetKey;
  }

  public ObjectType getTarget()
  {
    if (target == null)
    {
      // The lookup needs a target key, so a view with neither a cached target nor a key raises
      // AssertionError.
      if (targetKey == null)
        throw new AssertionError();

      target = FObjectTypes.Instance.get(null, this.targetKey);
    }

    return target;
  }

  public void setReportId(String reportId)
  {
    this.reportId = reportId;
  }

  public String getReportId()
  {
    return this.reportId;
  }
}
