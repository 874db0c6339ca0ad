/*
 * Keeps sections both in a name map and in an insertion-ordered list, and tracks one current
 * section. Each newly added section becomes current, and the data calls of subclasses act on
 * whichever section is current. Subclasses supply createSection, which picks the concrete section
 * for a name or a type.
 */
package com.renlevio.datamodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

abstract class AbstractSectionManager implements SectionManager{

    private static Log log = LogFactory.getLog(AbstractSectionManager.class.getName());

    protected Section current;

    protected Map sectionMap = new HashMap();

    protected List sectionList = new ArrayList();

    public AbstractSectionManager(){
    }

    public void addSection(String name){
        Section s = this.createSection(name);
        this.addSection(name, s);
        log.info("addSection(" + name + "," + s);
    }

    public abstract Section createSection(String name);

    public void addSection(String name, int type){
        this.addSection(name, this.createSection(name, type));
    }

    protected void addSection(String name, Section s){
        // Reusing a name replaces the map entry, but the list keeps both sections, so length and
        // index lookup still count the older one.
        this.sectionMap.put(name, s);
        this.sectionList.add(s);
        this.setCurrent(s);
    }

    public abstract Section createSection(String name, int type);

    public Section getCurrent(){
        return this.current;
    }

    public Section getSection(String name){
        return (Section) this.sectionMap.get(name);
    }

    public Section getSection(int i){
        // An index outside 0..length()-1 throws IndexOutOfBoundsException from the list.
        return (Section) this.sectionList.get(i);
    }

    public void setCurrent(String name){
        this.setCurrent(this.getSection(name));
    }

    public void setCurrent(int i){
        this.setCurrent(this.getSection(i));
    }

    /**
     * A null section, such as the result of an unknown name, leaves the current section unchanged
     * instead of clearing it.
     */
    protected void setCurrent(Section section){
        if(null != section){
            this.current = section;
        }
    }

    public List getSections(){
        return sectionList;
    }

    public int length(){
        return this.sectionList.size();
    }
}
