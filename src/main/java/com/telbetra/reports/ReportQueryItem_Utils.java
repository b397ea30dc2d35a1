/*
 * Exposes one shared instance and has no other members.
 */
package com.telbetra.reports;

public class ReportQueryItem_Utils
{
    private ReportQueryItem_Utils() {
    }
    
    public static ReportQueryItem_Utils Instance = new ReportQueryItem_Utils();
}
