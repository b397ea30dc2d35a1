/*
 * Writes indented text lines to standard output, prefixing each line with the space string (four
 * spaces by default) once per nesting level when usingSpace is set. printAppend or printStart
 * builds a line in sb, and printEnd emits it through doOut and then clears the buffer. Subclasses
 * redirect output by overriding doOut.
 */
package com.telbetra.p.indent;

import java.io.PrintStream;

public class Indent
{
  private static PrintStream out = System.out;

  protected String space = "    ";
  protected boolean usingLn = false;
  protected boolean usingSpace = false;
  private int level = 0;
  protected StringBuffer sb = null;

  public void setUsingLn(boolean usingLn)
  {
    this.usingLn = usingLn;
  }

  public void setUsingSpace(boolean usingSpace)
  {
    this.usingSpace = usingSpace;
  }

  public void doClose()
  {
  }

  public void incr()
  {
    level++;
  }

  public void decr()
  {
    // The level never drops below zero, so extra decr calls are ignored.
    if (level == 0)
      return;

    level--;
  }

  public void print(StringBuffer s)
  {
    printStart(s);
    printEnd(null);
  }

  public void print(String s)
  {
    printAppend(s);
    printEnd(null);
  }

  public void print(String s, int i)
  {
    // A negative i dedents before this line and a positive i indents after it, so print("{", 1)
    // followed later by print("}", -1) leaves both brace lines at the same level.
    if (i < 0)
      decr();
    printAppend(s);
    printEnd(null);
    if (i > 0)
      incr();
  }

  public void printAppend(String s)
  {

    if (sb == null)
    {
      sb = new StringBuffer();
      if (usingSpace && level > 0)
      {
        for (int i = 0; i < level; i++)
        {
          sb.append(space);
        }
      }
    }

    sb.append(s);
  }

  public void printStart(StringBuffer s)
  {

    // Unlike printAppend, this always starts a fresh buffer and discards any text appended but not
    // yet ended.
    sb = new StringBuffer();

    if (usingSpace && level > 0)
    {
      for (int i = 0; i < level; i++)
      {
        sb.append(space);
      }
    }

    sb.append(s);
  }

  public void printEnd(String s)
  {
    if (s != null)
      sb.append(s);

    doOut();
    sb = null;
  }

  protected void doOut()
  {
    if (usingLn)
    {
      out.println(sb.toString());
    }
    else
    {
      out.print(sb.toString());
    }
  }

  public void doFlush()
  {
  }
}
