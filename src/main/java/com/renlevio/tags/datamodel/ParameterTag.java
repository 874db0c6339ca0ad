/*
 * Adds a named parameter to the Template of the nearest enclosing TemplateTag when the tag ends,
 * and never evaluates its own body.
 */
package com.renlevio.tags.datamodel;

import com.renlevio.datamodel.Template;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class ParameterTag extends TagSupport
{
	private String name;
    private String value;
	public void setPageContext(PageContext pageContext) {
		super.setPageContext(pageContext);
	}

	public int doStartTag() throws JspException
	{
		// Nothing is done at start, and the parameter is registered only in doEndTag.
		return SKIP_BODY;
	}
	
	public int doEndTag() throws JspException{
		// walk up to the enclosing template tag
		Tag parent = this.getParent();
		// Other tags may sit between this one and the template tag, so the loop walks up until it
		// finds the first TemplateTag ancestor.
		while( parent != null && !(parent instanceof TemplateTag ) ){
			parent = parent.getParent();
		}
		
		Template template = ((TemplateTag)parent).getTemplate();
		String name = getName();
		String val = getValue();
		// An unset value and value="" behave the same: both register the name alone through the
		// one-argument addParameter.
		if( val == null || val.length() == 0 ){
			template.addParameter( name );
		}else{
			template.addParameter( name, val );
		}
		
		return super.doEndTag();
	}
	
	public void release()
	{
		super.release();
	}

	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getValue() {
		return value;
	}
	public final void setValue(String value) {
		this.value = value;
	}

}
