/*
 * Singleton holder for the application's BaseReports; getReports returns null until setReports has
 * been called.
 */
package com.telbetra.fObjects;

import com.telbetra.reports.BaseReports;

public final class FReports {
  private BaseReports reports = null;

  private FReports() {
  }

  public BaseReports getReports() {
    return reports;
  }

  public void setReports(BaseReports reports) {
    this.reports = reports;
  }

  public static FReports Instance = new FReports();
}
