/*
 * Builds a tree of templates and binds call arguments to declared parameters. Each node links to
 * its parent and lists its direct children, but lookup by id goes through one map held on the
 * root. When a separately built subtree is attached, merge moves that map into the new root. The
 * func overloads store positional arguments under the declared parameter names in paramData and
 * then call the subclass's func(), which does the rendering.
 */
package com.renlevio.datamodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractTemplate implements Template {

    private static Log log = LogFactory.getLog(AbstractTemplate.class.getName());

    /**
     * Null while this template is a root.
     */
    private Template parent;

    /**
     * Name of the data section this template reads; TemplateImpl looks it up in the data model.
     */
    private String data;

    /**
     * Direct children only, in the order they were added.
     */
    protected List childrenList = new ArrayList();

    /**
     * Id-to-template map for the whole tree. It is used only on the root, created on first use,
     * and reset to null on a template once its entries have been merged into a new root.
     */
    protected Map allChildrenMap = null;

    /**
     * Declared parameter names in order; position i receives the i-th argument of a func call.
     */
    protected List paramList = new ArrayList();

    /**
     * Parameter name to symbol; the entry is null when no symbol was given.
     */
    protected Map paramMap = new HashMap();

    /**
     * Parameter name to the argument from the latest func call; entries stay until a later call
     * overwrites them.
     */
    Map paramData = new HashMap();

    public abstract String getId();

    public abstract String func() throws Exception;

    public abstract String result();

    public abstract void run() throws Exception;

    public abstract void setDataModel(DataModel dataModel);

    public abstract void compile() throws Exception;

    public abstract String genCode();

    public abstract String getCode();

    public abstract void setCode(String code);

    public Template getParent(){
        return this.parent;
    }

    /**
     * The parent must not be null, because addChild is called on it. merge runs first so this
     * template's collected ids move to the new root, and addChild then adds this template's own id
     * to that root's map.
     */
    public void setParent(Template parent){
        this.parent = parent;
        this.merge();
        this.parent.addChild(this.getId(), this);
    }

    public final String getData(){
        return this.data;
    }

    public final void setData(String data){
        this.data = data;
    }

    /**
     * Follows parent links upward; a template with no parent is its own root. For a chain A <- B
     * <- C, calling this on C returns A.
     */
    public Template getRoot(){
        Template parent = this.getParent();
        Template child = this;
        while(parent != null){
            child = parent;
            parent = parent.getParent();
        }
        return child;
    }

    protected Map getAllChildrenMap(){
        if(this.allChildrenMap == null){
            this.allChildrenMap = new HashMap();
        }
        return this.allChildrenMap;
    }

    /**
     * A subtree built on its own holds its descendants' ids on its own root. Once it is attached,
     * those entries are copied to the new root and the local map is dropped, so every lookup goes
     * through the real root. A template that is still a root keeps its map.
     */
    protected void merge(){
        AbstractTemplate root = (AbstractTemplate)this.getRoot();
        if(this != root && this.allChildrenMap != null){
            root.getAllChildrenMap().putAll(this.allChildrenMap);
            this.allChildrenMap = null;
        }
    }

    /**
     * The child goes into this node's own list, but its id goes into the root's map. Ids must
     * therefore be unique across the whole tree: a repeated id replaces the earlier lookup entry,
     * while both children stay in their lists.
     */
    public void addChild(String id, Template child){
        AbstractTemplate root = (AbstractTemplate)this.getRoot();
        this.childrenList.add(child);
        root.getAllChildrenMap().put(id, child);
    }

    /**
     * Searches the whole tree from any node and returns null for an unknown id.
     */
    public Template getChild(String id){
        AbstractTemplate root = (AbstractTemplate)this.getRoot();
        return (Template)root.getAllChildrenMap().get(id);
    }

    public List getChildren(){
        return this.childrenList;
    }

    public void addParameter(String name){
        this.addParameter(name, null);
    }

    public void addParameter(String name, String symbol){
        this.paramList.add(name);
        this.paramMap.put(name, symbol);
    }

    /**
     * An index past the declared parameters throws IndexOutOfBoundsException from paramList.
     */
    protected void setParam(int i, Object arg){
        this.paramData.put(paramList.get(i), arg);
    }

    /**
     * The data argument is not used here; the call goes straight to the subclass's func().
     */
    public String func(Object data) throws Exception{
        return this.func();
    }
    /**
     * Arguments bind by position: after addParameter("a") and addParameter("b"), func(d, 1, 2)
     * puts a=1 and b=2 into paramData before func(d) runs.
     */
    public String func(Object data, Object arg1) throws Exception{
        this.setParam(0, arg1);
        return this.func(data);
    }
    public String func(Object data, Object arg1, Object arg2) throws Exception{
        this.setParam(0, arg1);
        this.setParam(1, arg2);
        return this.func(data);
    }
    public String func(Object data, Object arg1, Object arg2, Object arg3) throws Exception{
        this.setParam(0, arg1);
        this.setParam(1, arg2);
        this.setParam(2, arg3);
        return this.func(data);
    }
    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4) throws Exception{
        this.setParam(0, arg1);
        this.setParam(1, arg2);
        this.setParam(2, arg3);
        this.setParam(3, arg4);
        return this.func(data);
    }
    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) throws Exception{
        this.setParam(0, arg1);
        this.setParam(1, arg2);
        this.setParam(2, arg3);
        this.setParam(3, arg4);
        this.setParam(4, arg5);
        return this.func(data);
    }
    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) throws Exception{
        this.setParam(0, arg1);
        this.setParam(1, arg2);
        this.setParam(2, arg3);
        this.setParam(3, arg4);
        this.setParam(4, arg5);
        this.setParam(5, arg6);
        return this.func(data);
    }
    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) throws Exception{
        this.setParam(0, arg1);
        this.setParam(1, arg2);
        this.setParam(2, arg3);
        this.setParam(3, arg4);
        this.setParam(4, arg5);
        this.setParam(5, arg6);
        this.setParam(6, arg7);
        return this.func(data);
    }
    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) throws Exception{
        this.setParam(0, arg1);
        this.setParam(1, arg2);
        this.setParam(2, arg3);
        this.setParam(3, arg4);
        this.setParam(4, arg5);
        this.setParam(5, arg6);
        this.setParam(6, arg7);
        this.setParam(7, arg8);
        return this.func(data);
    }
    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9) throws Exception{
        this.setParam(0, arg1);
        this.setParam(1, arg2);
        this.setParam(2, arg3);
        this.setParam(3, arg4);
        this.setParam(4, arg5);
        this.setParam(5, arg6);
        this.setParam(6, arg7);
        this.setParam(7, arg8);
        this.setParam(8, arg9);
        return this.func(data);
    }
    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10) throws Exception{
        this.setParam(0, arg1);
        this.setParam(1, arg2);
        this.setParam(2, arg3);
        this.setParam(3, arg4);
        this.setParam(4, arg5);
        this.setParam(5, arg6);
        this.setParam(6, arg7);
        this.setParam(7, arg8);
        this.setParam(8, arg9);
        this.setParam(9, arg10);
        return this.func(data);
    }

}
