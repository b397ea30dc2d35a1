/*
 * Writes text from the inherited sb buffer to a UTF-8 file that replaces any existing one. The
 * constructor opens writer, which doOut, doFlush and doClose then use; each I/O failure is printed
 * and rethrown as UncheckedIOException.
 */
package com.telbetra.p.indent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public class IndentToFile extends Indent
{
  private static Logger log = Logger.getLogger(IndentToFile.class.getName());

  OutputStreamWriter writer = null;

  public IndentToFile(String filename)
  {
    log.info("filename is \"" + filename + "\"");

    try
    {
      // Deletion errors are ignored, so a missing file, which makes forceDelete throw, does not
      // stop construction.
      FileUtils.forceDelete(new File(filename));
    }
    catch (java.io.IOException e)
    {
    }

    try
    {
      // Creates any missing parent directories so that FileOutputStream can open the path.
      FileUtils.forceMkdirParent(new File(filename));
      writer = new OutputStreamWriter(new FileOutputStream(filename), "UTF-8");
    }
    catch (IOException e)
    {
      e.printStackTrace();
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public void doClose()
  {
    try
    {
      writer.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      throw new UncheckedIOException(e);
    }
  }

  protected void doOut()
  {
    try
    {
      writer.write(sb.toString());
      // Lines end with CRLF on every platform, and only when usingLn is set.
      if (usingLn)
        writer.write("\r\n");
    }
    catch (IOException e)
    {
      e.printStackTrace();
      throw new UncheckedIOException(e);
    }
  }

  public void doFlush()
  {
    try
    {
      writer.flush();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      throw new UncheckedIOException(e);
    }
  }
}
