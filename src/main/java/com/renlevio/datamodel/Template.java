/*
 * Contract for one node in a tree of templates. Each node has an id, code, the name of a data
 * section and declared parameters. The root is given a data model, compiled together with its
 * children, run, and then asked for its result. The func overloads render a node with up to ten
 * positional arguments bound to its declared parameters.
 */
package com.renlevio.datamodel;

import java.util.List;

public interface Template {

    /**
     * 取标识
     * @return 标识
     */
    public String getId();

    public Template getRoot();
    public Template getParent();
    public void setParent(Template template);
    public void addChild(String id, Template child);
    public Template getChild(String id);
    public List getChildren();
    /**
     * The value is the name of the data section this template reads.
     */
    public void setData(String id);
    public String getData();
    public void setDataModel(DataModel dm);

    public void setCode(String code);

    public String getCode();

    /**
     * Returns script text that calls this template, or an empty string for a template that
     * declares parameters by name only.
     */
    public String genCode();

    public void addParameter(String name);

    public void addParameter(String name, String symbol);

    /**
     * Meant to be started at the root, because every node registers itself in the root's script.
     */
    public void compile() throws Exception;

    public void run() throws Exception;

    /**
     * Only the root returns the rendered text.
     */
    public String result();

    /**
     * Renders this node against its data section using the parameter values already bound.
     */
    public String func() throws Exception;

    /**
     * Binds the arguments to the declared parameters in order, then renders; the first argument is
     * not used for binding.
     */
    public String func(Object data, Object arg1) throws Exception;

    public String func(Object data, Object arg1, Object arg2) throws Exception;

    public String func(Object data, Object arg1, Object arg2, Object arg3) throws Exception;

    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4) throws Exception;

    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) throws Exception;

    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) throws Exception;

    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) throws Exception;

    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) throws Exception;

    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9) throws Exception;

    public String func(Object data, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10) throws Exception;
}
