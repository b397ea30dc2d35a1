/*
 * Records a database column's name, display label and type code. getName returns the label, which
 * falls back to the name when no label is given.
 */
package com.telbetra.p.db;

public class DbColumnInfo
{
  private String name;
  private String label;
  public int type;

  public DbColumnInfo(String name, String label, int type)
  {
    if (label == null)
      label = name;

    this.name = name;
    this.label = label;
    this.type = type;
  }

  public String getName()
  {
    return label;
  }
}
