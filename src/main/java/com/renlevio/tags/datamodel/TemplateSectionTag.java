/*
 * Builds a nested template section on top of TemplateTag, whose doStartTag creates the Template
 * and buffers the body. At end it copies the data attribute, links the section to the nearest
 * enclosing TemplateTag's template, and then takes its code either from a named child of that
 * parent or from its own body.
 */
package com.renlevio.tags.datamodel;

import com.renlevio.datamodel.Template;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TemplateSectionTag extends TemplateTag
{
	private static Log log = LogFactory.getLog(TemplateSectionTag.class.getName());

	public void setPageContext(PageContext pageContext) {
		super.setPageContext(pageContext);
	}

	public int doEndTag() throws JspException{
		// walk up to the enclosing template tag
		Tag parent = this.getParent();
		while( parent != null && !(parent instanceof TemplateTag ) ){
			parent = parent.getParent();
		}
		
		Template parentTemplate = ((TemplateTag)parent).getTemplate();
		template.setData( getData());
		template.setParent( parentTemplate );

		// A non-empty ref reuses the parent's child of that name and writes nothing, and ref="" is
		// treated as absent.
		if( this.getRef() != null && this.getRef().length() > 0 ){		
			Template refTemplate = parentTemplate.getChild( this.getRef() );
			template.setCode( refTemplate.getCode() );
		}else{
			template.setCode( bodyCode() );
			try{
				// Only a section built from its own body writes its generated code into the page.
				this.pageContext.getOut().write( template.genCode());
				System.err.println( template.genCode());
			}catch(Exception exp){
				throw new JspException( exp.getMessage() );
			}
		}
		
		// Returning EVAL_PAGE here instead of calling TemplateTag.doEndTag means the section's
		// template is not stored as a page attribute under its id.
		return EVAL_PAGE;
	}
	
	public void release()
	{
		super.release();
	}
}
