/*
 * Tests the sections of DataModelImpl. Data in a default section is reachable both by name and by
 * a position key starting at _1. List sections gather the rows committed by next. Selecting an
 * unknown section name leaves the current section in place.
 */
package com.renlevio.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DataModelTest {

    @Test
    public void defaultSectionKeepsNamesAndPositions(){
        DataModelImpl dm = new DataModelImpl();
        dm.addSection("info");
        // addData returns the model, so calls chain, and the unnamed x still takes the next
        // position key.
        dm.addData("title", "T").addData("x");
        Map m = (Map) ((DataSection) dm.getSection("info")).getData();
        assertEquals("T", m.get("title"));
        assertEquals("T", m.get("_1"));
        assertEquals("x", m.get("_2"));
        // SAFE_LIST and unknown codes build default sections
        dm.addSection("safe", DataSection.SAFE_LIST);
        dm.addSection("other", 7);
        assertEquals(DataSection.DEFAULT, ((DataSection) dm.getSection("safe")).getType());
        assertEquals(DataSection.DEFAULT, ((DataSection) dm.getSection("other")).getType());
    }

    @Test
    public void listSectionCommitsRows(){
        DataModelImpl dm = new DataModelImpl();
        dm.addSection("rows", DataSection.LIST);
        // Two next calls commit two rows, and the third row is still open yet already shows in the
        // data.
        dm.addData("a", "1").next().addData("a", "2").next().addData("a", "uncommitted");
        // One element goes per row, starting at the open row: x joins the third row beside a, and
        // y fills a new fourth row, giving 4 rows.
        dm.addArray("name", new Object[]{ "x", "y" });
        List rows = (List) ((DataSection) dm.getCurrent()).getData();
        assertEquals(4, rows.size());
        assertEquals("2", ((Map) rows.get(1)).get("a"));
        assertEquals("uncommitted", ((Map) rows.get(2)).get("a"));
        assertEquals("x", ((Map) rows.get(2)).get("name"));
        assertEquals("y", ((Map) rows.get(3)).get("name"));
    }

    @Test
    public void unknownNameKeepsCurrentSection(){
        DataModelImpl dm = new DataModelImpl();
        dm.addSection("a");
        dm.addSection("b");
        dm.setCurrent("a");
        Section a = dm.getCurrent();
        dm.setCurrent("missing");
        assertSame(a, dm.getCurrent());
        // Sections are also indexed by insertion order, so b, added second, sits at index 1.
        assertSame(dm.getSection(1), dm.getSection("b"));
        assertEquals(2, dm.length());
    }
}
