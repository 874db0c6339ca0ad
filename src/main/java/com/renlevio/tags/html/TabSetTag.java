package com.renlevio.tags.html;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class TabSetTag extends HtmlBodyTagSupport
{
	public static final String CONTEXT_TABSET="_renlevio_tabset";
	String current;
	String field;
	// current as the attribute set it; a pooled handler keeps it for its next use.
	String given;
	
	public void setPageContext(PageContext pc)
	{
		super.setPageContext(pc);
	}

	public int doStartTag() throws JspException
	{
		// Registered in page scope so nested TabTags can find this set; removed again in doEndTag,
		// so sets cannot be nested.
		this.pageContext.setAttribute( CONTEXT_TABSET, this, PageContext.PAGE_SCOPE );
		
		given = this.current;
		ServletRequest request = this.pageContext.getRequest();
		// A non-blank field names a request parameter whose value, if present, overrides the
		// current tab until doEndTag.
		if( this.field != null && !"".equals( this.field.trim() ) ){
			String val = request.getParameter(this.field);
			if( val != null )
				this.setCurrent( val );
		}

		return EVAL_BODY_INCLUDE;
	}
	
	public int doEndTag() throws JspException
	{
		this.pageContext.removeAttribute(CONTEXT_TABSET, PageContext.PAGE_SCOPE );
		this.setCurrent( given );
		
		return super.doEndTag();
	}

	public void release()
	{
		super.release();
	}

	public String getCurrent(){
		return current;
	}

	public void setCurrent(String current){
		this.current = current;
	}
	public String getField()
	{
		return field;
	}
	public void setField(String field)
	{
		this.field = field;
	}
}
