/*
 * Fixed set of two action kinds, System and UserDefined, built as a class with a private
 * constructor. find maps a string back to its instance.
 */
package com.telbetra.processes;

public class ActionTypeEnum
{

  private String value;

  private ActionTypeEnum(String value)
  {
    this.value = value;
  }

  @Override
  public String toString()
  {
    return this.value;
  }

  public final static ActionTypeEnum eSystem = new ActionTypeEnum("System");
  public final static ActionTypeEnum eUserDefined = new ActionTypeEnum("UserDefined");
  /**
   * This array must follow the two constants, because static fields initialize in order and an
   * earlier array would hold nulls.
   */
  final static ActionTypeEnum enums[] =
  { eSystem, eUserDefined };

  public final static ActionTypeEnum find(String value)
  {
    for (int i = 0; i < enums.length; i++)
    {
      // Matching is exact and case-sensitive, and an unknown or null value returns null.
      if (enums[i].value.equals(value))
        return enums[i];
    }

    return null;
  }
}
