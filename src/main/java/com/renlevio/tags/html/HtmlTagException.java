/*
 * JSP exception for the HTML tags that can keep a second Throwable, which is returned by
 * getParent.
 */
package com.renlevio.tags.html;

import javax.servlet.jsp.JspException;

public class HtmlTagException extends JspException
{

	public HtmlTagException(String msg)
	{
		super(msg);
	}

	Throwable exception = null;
	
	public HtmlTagException(String msg, Throwable exp){
		super( msg );
		exception = exp;
	}
	
	public Throwable getParent(){
		return exception;
	}
}
