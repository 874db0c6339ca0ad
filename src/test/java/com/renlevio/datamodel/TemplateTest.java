/*
 * Builds trees of TemplateImpl under a root, gives each template EL code and renders the tree
 * through DataModelImpl.apply. genCode embeds a child as a call whose prefix is the child's id,
 * and the child then runs against its data section with its parameters bound to the call's
 * arguments. The tests check the rendered text, calls nested inside calls, and that only the root
 * runs.
 */
package com.renlevio.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TemplateTest {

    /**
     * A null parent leaves the template as a root.
     */
    private TemplateImpl template(String id, String data, Template parent){
        TemplateImpl t = new TemplateImpl(id);
        t.setData(data);
        if(parent != null){
            t.setParent(parent);
        }
        return t;
    }

    @Test
    public void applyRendersTree() throws Exception{
        DataModelImpl dm = new DataModelImpl();
        dm.addSection("info");
        dm.addData("title", "Fruits").addData("count", new Integer(2));
        dm.addSection("items", DataSection.LIST);
        dm.addArray("name", new Object[]{ "apple", "pear" });
        dm.addSection("none");

        TemplateImpl root = template("page", null, null);
        TemplateImpl head = template("head", "info", root);
        TemplateImpl bold = template("bold", "none", head);
        bold.addParameter("text", "title");
        bold.setCode("<b>${text}</b>");
        // ${_2} reads the second entry of the info section, count, so 2 prints twice.
        head.setCode("<h1>${title} (${count}, ${_2})</h1>" + bold.genCode());
        TemplateImpl list = template("list", "items", root);
        TemplateImpl item = template("item", "none", list);
        item.addParameter("n");
        item.setCode("[${n}]");
        // Runs once per row of items, with _row giving the row number from 1 and name the row's
        // value.
        list.setCode("${_row}.${item:func2(\"\", name)};");
        TemplateImpl ten = template("ten", "none", root);
        for(int i = 1; i <= 10; i++){
            // Ten parameters make genCode build a call with eleven arguments.
            ten.addParameter("p" + i, "'" + i + "'");
        }
        ten.setCode("${p1}-${p10}");
        // Both the item call placed at root level and ${missing} add nothing, as the expected text
        // shows just before the dot.
        root.setCode(head.genCode() + list.genCode() + item.genCode() + "${missing}." + ten.genCode());

        // The first argument is an empty string, and the parameter text is fed from title.
        assertEquals("${bold:func2(\"\", title)}", bold.genCode());
        assertEquals("<h1>Fruits (2, 2)</h1><b>Fruits</b>1.[apple];2.[pear];.1-10", dm.apply(root));
    }

    @Test
    public void nestedCallsLandOnTheirOwnTemplates() throws Exception{
        DataModelImpl dm = new DataModelImpl();
        dm.addSection("none");
        TemplateImpl root = template("page", null, null);
        TemplateImpl a = template("a", "none", root);
        TemplateImpl b = template("b", "none", root);
        a.addParameter("p");
        a.setCode("a(${p})");
        b.addParameter("q");
        b.setCode("b(${q})");
        // Inner calls are resolved after their outer ones but run first, so each result must come
        // from its own template.
        root.setCode("${a:func2(\"\", b:func2(\"\", 'x'))} ${b:func2(\"\", a:func2(\"\", 'y'))}");
        assertEquals("a(b(x)) b(a(y))", dm.apply(root));
    }

    @Test
    public void onlyRootRuns() throws Exception{
        TemplateImpl root = template("page", null, null);
        TemplateImpl child = template("c", "none", root);
        root.setCode("r");
        child.setCode("c");
        root.compile();
        try{
            // A child compiled through its root still refuses to run on its own, and its result
            // stays an empty string.
            child.run();
            fail();
        }catch(Exception exp){
            assertEquals("Can't run script at non root Template element", exp.getMessage());
        }
        assertEquals("", child.result());
    }
}
