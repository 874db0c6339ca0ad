/*
 * Section manager with data-filling calls. Each call returns the model itself so calls can be
 * chained, and apply renders a template against the model's sections.
 */
package com.renlevio.datamodel;

import java.util.Map;

public interface DataModel extends SectionManager{

    public DataModel addData(Object data);

    public DataModel addData(String name, Object data);

    public DataModel addBean(String name, Object data);

    public DataModel addMap(String name, Map data);

    public DataModel addArray(String name, Object[] data);

    public DataModel next();

    public String apply(Template template) throws Exception;
}
