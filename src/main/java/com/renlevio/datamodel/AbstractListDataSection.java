/*
 * Builds a list of rows. Named values collect in the pending map dataMap, and next appends that
 * map to dataList and starts a new one. Values added after the last next stay out of dataList
 * until next is called again.
 */
package com.renlevio.datamodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

abstract class AbstractListDataSection extends AbstractDataSection{

    private static Log log = LogFactory.getLog(AbstractListDataSection.class.getName());

    Map dataMap = new HashMap();

    List dataList = new ArrayList();

    public void addData(String name, Object value){
        this.dataMap.put(name, value);
    }

    // each array element becomes its own row
    public void addArray(String name, Object[] data){
        // For data {a, b} under name x this yields two rows, {x=a} and {x=b}; any values already
        // pending in dataMap join the first row.
        for(int i = 0; i < data.length; i++){
            this.addData(name, data[i]);
            this.next();
        }
    }

    public void next(){
        this.dataList.add(this.dataMap);
        // A new map is needed because the old one now belongs to dataList; clearing it instead
        // would empty that row.
        this.dataMap = new HashMap();
    }
}
