package com.telbetra.reports;

import com.telbetra.data.AgmDataException;
import com.telbetra.data.AgmDataList;
import com.telbetra.data.AgmDataObject;

import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;

public class ReportQueryItem_DateTime extends ReportQueryItem
{

    private static final SimpleDateFormat sdf;
    
    static {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
    }

    public ReportQueryItem_DateTime(final String key, final String dsName) {
        super(key, dsName);
        System.out.println(String.valueOf(this.toString()) + " (" + key + "," + dsName + ")");
    }

    @Override
    public String getContentAsString(final HttpServletRequest request, final AgmDataList listc, final AgmDataObject objecto) throws AgmDataException {
        Object value = objecto.getObject(this.key);
        String ans = value == null ? "-" : sdf.format(value);
        return (ans);
    }


}
