package com.telbetra.p.cp;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.logging.Logger;

public class ClassPathUtils
{
  // Adds a jar at run time. The system class loader can't be extended on newer JDKs, so the jar gets a
  // loader of its own, and each JDBC driver in it is registered through a DriverShim: DriverManager only
  // hands out drivers that its caller's class loader can see.
  public static void addPath(String path) throws ClassNotFoundException
  {
    File file = new File(path);
    if (!file.isFile())
      return;

    try
    {
      URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, ClassPathUtils.class.getClassLoader());
      for (Driver driver : ServiceLoader.load(Driver.class, loader))
      {
        if (driver.getClass().getClassLoader() == loader)
          DriverManager.registerDriver(new DriverShim(driver));
      }
    }
    catch (MalformedURLException | SQLException e)
    {
      throw new ClassNotFoundException(path, e);
    }
  }

  private static class DriverShim implements Driver
  {
    private final Driver driver;

    DriverShim(Driver driver)
    {
      this.driver = driver;
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
      return driver.connect(url, info);
    }

    public boolean acceptsURL(String url) throws SQLException
    {
      return driver.acceptsURL(url);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException
    {
      return driver.getPropertyInfo(url, info);
    }

    public int getMajorVersion()
    {
      return driver.getMajorVersion();
    }

    public int getMinorVersion()
    {
      return driver.getMinorVersion();
    }

    public boolean jdbcCompliant()
    {
      return driver.jdbcCompliant();
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
      return driver.getParentLogger();
    }
  }
}
