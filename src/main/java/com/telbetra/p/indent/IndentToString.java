/*
 * Collects Indent output in an in-memory buffer instead of standard output, and getString returns
 * everything written so far.
 */
package com.telbetra.p.indent;

public class IndentToString extends Indent
{
  StringBuffer this_sb = null;

  public IndentToString()
  {
    this_sb = new StringBuffer();
  }

  @Override
  public void doClose()
  {
  }

  protected void doOut()
  {
    this_sb.append(sb.toString());

    // A newline is added only in usingLn mode, matching the base class's choice between println
    // and print.
    if (usingLn)
      this_sb.append("\n");
  }

  public String getString()
  {
    return this_sb.toString();
  }
}
