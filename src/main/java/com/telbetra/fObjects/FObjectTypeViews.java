/*
 * Singleton that holds the BaseObjectTypeViews set at startup and hands out ObjectTypeView entries
 * by key.
 */
package com.telbetra.fObjects;

import com.telbetra.objectTypes.BaseObjectTypeViews;
import com.telbetra.objectTypes.ObjectTypeView;
import com.telbetra.web.AgmRouteContext;

public final class FObjectTypeViews {
    private BaseObjectTypeViews objectTypeViews = null;

    private FObjectTypeViews() {
    }

    public ObjectTypeView get(AgmRouteContext routeContext, String key) {
        // A lookup before setObjectTypeViews has been called counts as a programming error and
        // throws AssertionError whatever the JVM assertion settings.
        if (objectTypeViews == null) {
            throw new AssertionError();
        }

        return objectTypeViews.getObjectTypeView(key);
    }

    public BaseObjectTypeViews getObjectTypeViews() {
        return objectTypeViews;
    }

    public void setObjectTypeViews(BaseObjectTypeViews objectTypeViews) {
        this.objectTypeViews = objectTypeViews;
    }

    public static FObjectTypeViews Instance = new FObjectTypeViews();
}
