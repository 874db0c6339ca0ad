/*
 * Row-list section. Unnamed values get positional keys _1, _2, and so on in the pending row, and
 * getData returns only the rows already closed by next.
 */
package com.renlevio.datamodel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class _ListDataSection extends AbstractListDataSection implements DataSection{

    private static Log log = LogFactory.getLog(_ListDataSection.class.getName());

    int index = 0;

    public void addData(Object value){
        // next does not reset the counter, so positional keys in a later row continue from where
        // the earlier row stopped.
        this.index++;
        this.dataMap.put("_" + index, value);
    }

    public Object getData(){
        return this.dataList;
    }

    public int getType(){
        return DataSection.LIST;
    }
}
