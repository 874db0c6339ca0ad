/*
 * Renders templates through an EL script. compile builds one script per node, links each child's
 * script to its parent's, and registers every node in the root script under its id, so code can
 * call another template as id:funcN(...). run and result act only on the root. When called, func
 * looks up the node's data section in the root's data model. It evaluates the node's code once for
 * a single-map section, or once per row for a list section and joins the outputs.
 */
package com.renlevio.datamodel;

import com.renlevio.script.ELScriptImpl;
import com.renlevio.script.Script;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TemplateImpl extends AbstractTemplate implements Template{

    private static Log log = LogFactory.getLog(TemplateImpl.class.getName());

    String id;

    protected String code;

    protected DataModel dataModel;

    protected Script script;

    /**
     * Set by a parameter added by name only; such a template produces no call text from genCode.
     */
    public boolean isDefine = false;

    public String getId(){
        return this.id;
    }

    public TemplateImpl(String id){
        this.id = id;
    }

    public void setCode(String code){
        this.code = code;
    }

    public String getCode(){
        return this.code;
    }

    public void setDataModel(DataModel dm){
        this.dataModel = dm;
    }

    /**
     * The root script holds the func definitions and every registered template.
     */
    protected Script getRootScript(){
        TemplateImpl t = (TemplateImpl)this.getRoot();
        return t.script;
    }

    public void compile() throws Exception{
        // The script must exist before the children compile: they link to it as their parent and
        // register themselves in the root's script.
        this.script = new ELScriptImpl();
        TemplateImpl parent = (TemplateImpl) this.getParent();

        if(parent != null && parent != this){
            script.setParent(parent.script);
        }else{
            // the root script exposes func1..func11, taking the data and up to 10 Object arguments
            for(int i = 1; i <= 11; i++){
                Class[] types = new Class[i];
                for(int j = 0; j < i; j++){
                    types[j] = Object.class;
                }
                Method m = ((ELScriptImpl) script).getMethod(this.getClass(), "func", types);
                script.defun("func" + i, m);
            }
        }
        // Children compile before this node's own code, so their ids are already defined in the
        // root script when this code compiles.
        List children = this.getChildren();
        for(Iterator it = children.iterator(); it.hasNext();){
            TemplateImpl child = (TemplateImpl) it.next();
            child.compile();
        }
        script.compile(this.getCode());
        // A node becomes visible in the root script under its id only after its own code has
        // compiled.
        getRootScript().defvar(this.getId(), this);
    }

    public void run() throws Exception{
        Template root = this.getRoot();
        // Only the root's script runs the whole tree.
        if(this != root){
            throw new Exception("Can't run script at non root Template element");
        }
        script.run();
    }

    public String result(){
        Template root = this.getRoot();
        // Non-root nodes return an empty string because their output is produced through func
        // calls from the root.
        if(this != root){
            return "";
        }
        return (String)script.result();
    }

    public void addParameter(String name){
        this.isDefine = true;
        super.addParameter(name);
    }

    public String genCode(){
        // Adding a parameter with a symbol leaves isDefine false; adding one by name only sets it,
        // and then no call text is produced.
        if(isDefine) return "";
        StringBuffer code = new StringBuffer();
        code.append("${");
        code.append(this.getId());
        code.append(":func");
        // The count includes the data slot, so the target is func(n+1) for n parameters. Example:
        // id t with parameters a->x and b->y gives ${t:func3("", x, y)}.
        code.append(this.paramList.size() + 1);
        code.append("(\"\"");
        for(Iterator it = this.paramList.iterator(); it.hasNext();){
            String param = (String) it.next();
            String symbol = (String) this.paramMap.get(param);
            code.append(", ");
            code.append(symbol);
        }
        code.append(")}");
        return code.toString();
    }
    
    /**
     * Only the root holds the data model, so every node reads the same one.
     */
    public DataModel getDataModel(){
        TemplateImpl root = (TemplateImpl) this.getRoot();
        return root.dataModel;
    }

    public String func() throws Exception{
        // Parameter values bound by the func overloads are merged into the script before the
        // section's values.
        this.script.mergevar(this.paramData);
        DataSection s = (DataSection) this.getDataModel().getSection(this.getData());
        switch(s.getType()){
            case DataSection.DEFAULT:
                // A single-map section holds named values plus the positional keys _1, _2 and so
                // on.
                Map m = (Map) s.getData();
                this.script.mergevar(m);
                this.script.compile(this.getCode());
                this.script.run();
                return (String) this.script.result();
            case DataSection.LIST:
                StringBuffer r = new StringBuffer();
                List l = (List) s.getData();
                int i = 1;
                for(Iterator it = l.iterator(); it.hasNext(); i++){
                    m = (Map) it.next();
                    this.script.mergevar(m);
                    // _row counts from 1, so three rows see _row values 1, 2 and 3; the code is
                    // compiled and run again for each row and the outputs are appended.
                    this.script.defvar("_row", new Integer(i));
                    this.script.compile(this.getCode());
                    this.script.run();
                    r.append(this.script.result());
                }
                return r.toString();
            // Any other section type renders as an empty string.
            default:
        }
        return "";
    }

}
