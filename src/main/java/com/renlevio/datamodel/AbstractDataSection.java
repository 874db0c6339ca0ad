/*
 * Base for data sections: it keeps a section name and routes addBean, addMap and addArray into the
 * subclass's named addData, so each of them stores its value whole under the given name. next does
 * nothing here; list sections override it to close the current row.
 */
package com.renlevio.datamodel;

import java.util.Map;

abstract class AbstractDataSection implements DataSection {

    protected String name;

    public AbstractDataSection(){
    }

    public AbstractDataSection(String name){
        this.name = name;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return this.name;
    }

    public void addBean(String name, Object bean){
        this.addData(name, bean);
    }
    public void addMap(String name, Map map){
        this.addData(name, map);
    }
    public void addArray(String name, Object[] data){
        this.addData(name, data);
    }

    public void next(){
    }

    public abstract void addData(String name, Object value);
    public abstract void addData(Object value);
    public abstract Object getData();
    public abstract int getType();
}
