/*
 * Process-wide singleton that forwards put and get to an AgmDataStore installed at startup.
 */
package com.telbetra.fObjects;

import com.telbetra.core.MapVars;
import com.telbetra.data.AgmDataException;
import com.telbetra.data.AgmDataList;
import com.telbetra.data.AgmDataStore;

public class FDataStore {
  private AgmDataStore dataStore = null;

  private FDataStore() {
  }

  /**
   * Must be called before put or get, because until then dataStore is null and both calls throw
   * NullPointerException.
   */
  public void setDataStore(AgmDataStore dataStore) {
    this.dataStore = dataStore;
  }

  public Object put(String key, Object value, MapVars variables) {
    return dataStore.put(key, value, variables);
  }

  public AgmDataList get(String key, MapVars variables) throws AgmDataException {
    return dataStore.get(key, variables);
  }

  public static FDataStore Instance = new FDataStore();
}
