/*
 * Single-map section. Every value is stored under a positional key made of "_" and a count
 * starting at 1, and named values are also stored under their name, so getData returns one map
 * holding both.
 */
package com.renlevio.datamodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class _DefaultDataSection extends AbstractDataSection implements DataSection{

    private static Log log = LogFactory.getLog(_DefaultDataSection.class.getName());
    
    Map dataMap = new HashMap();

    List dataStack = new ArrayList();
    
    int index = 0;
    
    public void addData(String name, Object value){
        this.dataMap.put(name, value);
        // Example: addData("a", x) followed by addData(y) leaves a=x, _1=x and _2=y in the map.
        this.index++;
        this.dataMap.put("_" + index, value);
        this.dataStack.add(value);
    }

    public void addData(Object value){
        this.index++;
        this.dataMap.put("_" + index, value);
        this.dataStack.add(value);
    }

    public int getType(){
        return DataSection.DEFAULT;
    }

    public Object getData(){
        return this.dataMap;
    }

}
