/*
 * Contract for holding sections by name and by insertion index, with one current section that can
 * be selected by either key.
 */
package com.renlevio.datamodel;

import java.util.List;

public interface SectionManager {

    public void addSection(String name);
    public void addSection(String name, int type);
    public Section getCurrent();
    public void setCurrent(int i);
    public void setCurrent(String name);
    public List getSections();
    public Section getSection(int i);
    public Section getSection(String name);
    public int length();
}
