/*
 * Includes its body only when its id equals the current tab of the enclosing TabSetTag, and skips
 * the body of every other tab.
 */
package com.renlevio.tags.html;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TabTag extends BodyTagSupport
{
	private static Log log = LogFactory.getLog( TabTag.class.getName() );
	
	public void setPageContext(PageContext pc)
	{
		super.setPageContext(pc);
	}

	public int doStartTag() throws JspException
	{
		if(this.showThis()) return EVAL_BODY_INCLUDE;
		else return SKIP_BODY;
	}
	
	public int doEndTag() throws JspException
	{
		return super.doEndTag();
	}

	public void release()
	{
		super.release();
	}

	public boolean showThis() throws HtmlTagException{ 
		// TabSetTag puts itself in page scope in doStartTag and removes itself in doEndTag, so
		// this lookup succeeds only between those two calls.
		TabSetTag tabSet = (TabSetTag)this.pageContext.getAttribute(TabSetTag.CONTEXT_TABSET);
		if( tabSet == null )
			throw new HtmlTagException( "TAB标签需要用在TABSET标签中，不能单独使用");
		
		String cur = tabSet.getCurrent();
		// The match is case-sensitive, and a null current tab shows no tab, so current "info"
		// shows only the tab whose id is "info".
		if( cur != null && cur.equals( this.getId() )){
			return true;
		}
		return false;
	}
	
	public void doInitBody() throws JspException
	{
		super.doInitBody();
		
	}

	public int doAfterBody() throws JspException
	{
		return super.doAfterBody();
	}
}
