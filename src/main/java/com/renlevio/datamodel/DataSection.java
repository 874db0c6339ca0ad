/*
 * Contract for one named block of data. getType returns one of the constants below, which tells a
 * template whether getData holds a single map or a list of row maps.
 */
package com.renlevio.datamodel;

import java.util.Map;

public interface DataSection extends Section {

    public final static int DEFAULT = 0;
    public final static int LIST = 1;
    public final static int SAFE_LIST = 11;

    public int getType();
    public void addData(Object data);
    public void addData(String name, Object data);
    public void addBean(String name, Object data);
    public void addMap(String name, Map data);
    public void addArray(String name, Object[] data);
    public Object getData();
    public void next();
}
