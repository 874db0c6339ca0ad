package com.renlevio.tags.datamodel;

import com.renlevio.datamodel.Template;
import com.renlevio.datamodel.TemplateImpl;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TemplateTag extends BodyTagSupport
{
	private static Log log = LogFactory.getLog( TemplateTag.class.getName() );
	protected Template template;
	private String data; 
	private String ref;

	public int doStartTag() throws JspException
	{
		// A fresh template per use, keyed by the tag id, so pooled instances do not share state.
		template = new TemplateImpl(this.getId());
		// An empty body sets no body content, so a reused handler must not keep the last one.
		this.bodyContent = null;
		// The body is buffered so its text can become the template code at end tag.
		return EVAL_BODY_BUFFERED;
	}

	public int doEndTag() throws JspException{
		// The stored template is the same object whose code is set next, so order here does not
		// matter to readers of the attribute.
		this.pageContext.setAttribute( this.getId(), template );
		template.setCode( bodyCode() );
		log.info("Template["+this.getId()+"]=>"+template.getCode());
		
		return super.doEndTag();
	}
	
	public void release()
	{
		template = null;
		super.release();
	}

	/**
	 * The buffered body as template code; an empty body sets no body content and gives "".
	 */
	protected String bodyCode(){
		return this.bodyContent == null ? "" : this.bodyContent.getString();
	}

	public Template getTemplate(){
		return template;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

}
