/*
 * Data model built from sections. Each data call goes to the current section, which is the one
 * most recently added or selected with setCurrent. apply gives the model to the template, then
 * compiles it, runs it and returns its result.
 */
package com.renlevio.datamodel;

import com.renlevio.script.ELScriptImpl;
import com.renlevio.script.Script;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class _DataModelImpl extends AbstractSectionManager implements DataModel{

    private static Log log = LogFactory.getLog(_DataModelImpl.class.getName());

    /**
     * Data calls need a section to have been added first; until then current is null. The current
     * section must be a DataSection.
     */
    protected DataSection current(){
        return (DataSection)super.getCurrent();
    }

    public Section createSection(String name){
        return new DefaultDataSection();
    }

    public Section createSection(String name, int type){
        // LIST gives a row-list section; SAFE_LIST and any other value fall through to the
        // single-map section from createSection(name).
        switch(type){
            case DataSection.LIST:
                return new ListDataSection();
            case DataSection.SAFE_LIST:
            default:
                return this.createSection(name);
        }
    }

    /**
     * Adds a row-list section and makes it current, the same as addSection(name,
     * DataSection.LIST).
     */
    public void addListSection(String name){
        this.addSection(name, new ListDataSection());
    }

    public DataModel addData(Object data){
        this.current().addData(data);
        return this;
    }

    public DataModel addData(String name, Object data){
        this.current().addData(name, data);
        return this;
    }

    public DataModel addBean(String name, Object data){
        this.current().addBean(name, data);
        return this;
    }

    public DataModel addMap(String name, Map data){
        this.current().addMap(name, data);
        return this;
    }

    public DataModel addArray(String name, Object[] data){
        this.current().addArray(name, data);
        return this;
    }

    public DataModel next(){
        this.current().next();
        return this;
    }

    protected Script createScript(){
        return new ELScriptImpl();
    }
    
    public String apply(Template template) throws Exception{
        // The model must be set before compile and run, because func reads it from the root while
        // rendering.
        template.setDataModel(this);
        template.compile();
        template.run();
        return template.result();
    }

}
