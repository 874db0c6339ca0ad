/*
 * Evaluates a template text to a String through commons-el, with this object acting as both the
 * variable resolver and the function mapper. Variables and functions are looked up in this
 * script's own maps first, then up the parent chain. A function reference is answered with a
 * static call overload of matching arity instead of the bound method. The bound method and its
 * target object are pushed on a per-thread stack, and the call overload pops them and invokes the
 * method reflectively. compile must come before run, and result holds the String from the last
 * run.
 */
package com.renlevio.script;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.servlet.jsp.el.Expression;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.FunctionMapper;
import javax.servlet.jsp.el.VariableResolver;

import org.apache.commons.el.ExpressionEvaluatorImpl;

/**
 * Script whose code is literal text mixed with ${...}, evaluated to a String by commons-el.
 * ${prefix:name(args)} calls the method bound to name on the object held by the variable prefix.
 */
public class ELScriptImpl implements Script, VariableResolver, FunctionMapper {

    /**
     * Shared by every instance, so every compile parses through this one evaluator.
     */
    private static ExpressionEvaluator evaluator = new ExpressionEvaluatorImpl();

    /**
     * commons-el resolves a function before it evaluates the arguments, then invokes the returned
     * method statically; each target waits here for its call, the innermost on top.
     */
    private static ThreadLocal calls = new ThreadLocal(){
        // Each thread gets its own empty stack, so evaluations on different threads never pop each
        // other's targets.
        protected Object initialValue(){
            return new LinkedList();
        }
    };

    /**
     * The cast in setParent means a parent of any other Script class throws ClassCastException.
     */
    private ELScriptImpl parent;

    /**
     * A key mapped to null still shadows the parent, because resolveVariable tests containsKey
     * rather than the value.
     */
    private Map vars = new HashMap();

    /**
     * Keyed by function name alone; the prefix of a call picks the target object, not the method.
     */
    private Map funcs = new HashMap();

    private Expression expression;

    private Object result;

    public void setParent(Script parent){
        this.parent = (ELScriptImpl) parent;
    }

    public void defun(String name, Method method){
        this.funcs.put(name, method);
    }

    public void defvar(String name, Object value){
        this.vars.put(name, value);
    }

    public void mergevar(Map vars){
        this.vars.putAll(vars);
    }

    public void compile(String code) throws Exception{
        // String.class makes evaluation coerce the whole text to a String, and this serves as the
        // function mapper.
        this.expression = evaluator.parseExpression(code, String.class, this);
    }

    public void run() throws Exception{
        // Until compile runs, expression is null and this throws NullPointerException; result
        // stays null before the first run.
        this.result = this.expression.evaluate(this);
    }

    public Object result(){
        return this.result;
    }

    public Method getMethod(Class c, String name, Class[] types) throws NoSuchMethodException{
        // Matches parameter types exactly, so only the call overload whose every parameter is
        // Object is found.
        return c.getMethod(name, types);
    }

    public Object resolveVariable(String name){
        // Example: a child without x asks its parent for x, while a root without x returns null.
        if(this.vars.containsKey(name) || this.parent == null){
            return this.vars.get(name);
        }
        return this.parent.resolveVariable(name);
    }

    /**
     * Returns the static call method of the same arity, after keeping the object of the variable
     * prefix and the bound method for it.
     */
    public Method resolveFunction(String prefix, String name){
        Method m = (Method) this.funcs.get(name);
        if(m == null){
            // The prefix is passed on unchanged, so the parent resolves the prefix variable in its
            // own scope.
            return this.parent == null ? null : this.parent.resolveFunction(prefix, name);
        }
        // A bound method of two parameters of any types asks for call(Object, Object); overloads
        // exist only for 1 to 11 arguments, so other arities throw and give null.
        Class[] types = new Class[m.getParameterTypes().length];
        Arrays.fill(types, Object.class);
        try{
            Method call = this.getMethod(ELScriptImpl.class, "call", types);
            ((LinkedList) calls.get()).addFirst(new Object[]{ this.resolveVariable(prefix), m });
            return call;
        }catch(NoSuchMethodException exp){
            return null;
        }
    }

    static Object invoke(Object[] args) throws Exception{
        // Pops the target pushed by the latest resolveFunction on this thread; an empty stack
        // throws NoSuchElementException.
        Object[] target = (Object[]) ((LinkedList) calls.get()).removeFirst();
        // Method.invoke ignores target[0] when the bound method is static, and an exception thrown
        // by the method arrives wrapped in InvocationTargetException.
        return ((Method) target[1]).invoke(target[0], args);
    }

    /**
     * Each overload packs its arguments in order and pops one target; the bound method's arity
     * decides which overload resolveFunction returns.
     */
    public static Object call(Object a1) throws Exception{
        return invoke(new Object[]{ a1 });
    }
    public static Object call(Object a1, Object a2) throws Exception{
        return invoke(new Object[]{ a1, a2 });
    }
    public static Object call(Object a1, Object a2, Object a3) throws Exception{
        return invoke(new Object[]{ a1, a2, a3 });
    }
    public static Object call(Object a1, Object a2, Object a3, Object a4) throws Exception{
        return invoke(new Object[]{ a1, a2, a3, a4 });
    }
    public static Object call(Object a1, Object a2, Object a3, Object a4, Object a5) throws Exception{
        return invoke(new Object[]{ a1, a2, a3, a4, a5 });
    }
    public static Object call(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) throws Exception{
        return invoke(new Object[]{ a1, a2, a3, a4, a5, a6 });
    }
    public static Object call(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7) throws Exception{
        return invoke(new Object[]{ a1, a2, a3, a4, a5, a6, a7 });
    }
    public static Object call(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8) throws Exception{
        return invoke(new Object[]{ a1, a2, a3, a4, a5, a6, a7, a8 });
    }
    public static Object call(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8, Object a9) throws Exception{
        return invoke(new Object[]{ a1, a2, a3, a4, a5, a6, a7, a8, a9 });
    }
    public static Object call(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8, Object a9, Object a10) throws Exception{
        return invoke(new Object[]{ a1, a2, a3, a4, a5, a6, a7, a8, a9, a10 });
    }
    public static Object call(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8, Object a9, Object a10, Object a11) throws Exception{
        return invoke(new Object[]{ a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11 });
    }
}
