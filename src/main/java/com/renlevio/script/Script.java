package com.renlevio.script;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Compiles a text and runs it with its own variables and functions; a name it lacks is looked
 * up in its parent script.
 */
public interface Script {

    public void setParent(Script parent);

    public void defun(String name, Method method);

    public void defvar(String name, Object value);

    /**
     * Defines every entry of the map; later values replace earlier ones.
     */
    public void mergevar(Map vars);

    public void compile(String code) throws Exception;

    /**
     * Call after compile; the value is read back through result.
     */
    public void run() throws Exception;

    public Object result();
}
