/*
 * Holds the design-time definition of an object type: its properties, relationships and actions.
 * Each is kept in its own map, keyed by the member's own key, in insertion order. Each property is
 * linked back to its owning type when added.
 */
package com.telbetra.objectTypes;

import com.telbetra.core.DesignObject;
import com.telbetra.objectTypeEnums.ObjectPropertyEnum;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectType extends DesignObject
{
  protected Map<String, ObjectProperty> properties = new LinkedHashMap<String, ObjectProperty>();
  protected Map<String, ObjectRelationship> relationships = new LinkedHashMap<String, ObjectRelationship>();
  protected Map<String, ObjectAction> actions = new LinkedHashMap<String, ObjectAction>();

  public ObjectType(String key)
  {
    // The key drives the resource keys, so "order" gives "objectType.order.name" and
    // "objectType.order.description".
    super(key, "objectType." + key + ".name");
    this.descriptionKey = "objectType." + key + ".description";
  }

  //
  // PROPERTIES
  //
  public Map<String, ObjectProperty> getProperties()
  {
    return properties;
  }

  public void addProperty(ObjectProperty property)
  {
    // A property with an existing key silently replaces the old one, while relationships and
    // actions reject duplicates.
    this.properties.put(property.getKey(), property);
    property.objectType = this;
  }

  public ObjectProperty getPropertyByType(ObjectPropertyEnum type)
  {

    // Returns the first property in insertion order whose ftype matches, or null when none does.
    for (Map.Entry<String, ObjectProperty> entry : this.properties.entrySet())
    {
      ObjectProperty p = entry.getValue();
      if (p.ftype == type)
        return p;
    }

    return null;
  }

  //
  // RELATIONSHIPS
  //
  public Map<String, ObjectRelationship> getRelationships()
  {
    return relationships;
  }

  public void addRelationship(ObjectRelationship relationship)
  {
    // Duplicate keys raise AssertionError, so an earlier relationship is never overwritten.
    if (relationships.containsKey(relationship.getKey()))
    {
      throw new AssertionError();
    }

    this.relationships.put(relationship.getKey(), relationship);
  }

  //
  // ACTIONS
  //
  public Map<String, ObjectAction> getActions()
  {
    return this.actions;
  }

  public void addAction(ObjectAction action)
  {
    if (this.actions.containsKey(action.getKey()))
      throw new AssertionError();

    this.actions.put(action.getKey(), action);

  }
}
