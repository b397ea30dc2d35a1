/*
 * Singleton that holds the BaseObjectTypes set at startup, and get resolves an ObjectType by key.
 */
package com.telbetra.fObjects;

import com.telbetra.objectTypes.BaseObjectTypes;
import com.telbetra.objectTypes.ObjectType;
import com.telbetra.web.AgmRouteContext;

public final class FObjectTypes {
  private BaseObjectTypes objectTypes = null;

  private FObjectTypes() {
  }

  public ObjectType get(AgmRouteContext routeContext, String key) {
    // AssertionError is thrown directly, not through assert, so an unset registry fails even with
    // assertions disabled.
    if (objectTypes == null) {
      throw new AssertionError();
    }

    return objectTypes.getObjectType(key);
  }

  public BaseObjectTypes getObjectTypes() {
    return objectTypes;
  }

  public void setObjectTypes(BaseObjectTypes objectTypes) {
    this.objectTypes = objectTypes;
  }

  public static FObjectTypes Instance = new FObjectTypes();
}
