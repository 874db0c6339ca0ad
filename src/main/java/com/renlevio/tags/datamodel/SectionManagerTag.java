package com.renlevio.tags.datamodel;

import com.renlevio.datamodel.SectionManager;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Body tag that holds a SectionManager, such as the data model a datamodel tag applies.
 */
public abstract class SectionManagerTag extends BodyTagSupport
{
	/**
	 * Each subclass supplies its manager; this base holds none.
	 */
	public abstract SectionManager getManager();
}
