/*
 * Looks up a DataModel in page scope under the name in the data attribute and exposes it through
 * getManager. When the tag ends, it applies the Template named by the apply attribute and prints
 * the result to the page.
 */
package com.renlevio.tags.datamodel;

import com.renlevio.datamodel.DataModel;
import com.renlevio.datamodel.SectionManager;
import com.renlevio.datamodel.Template;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class DataModelTag extends SectionManagerTag
{
	private String data;
	private String apply;
	/**
	 * Set in doStartTag and read later by doEndTag and getManager.
	 */
	DataModel dataModel = null;
	public void setPageContext(PageContext pageContext) {
		super.setPageContext(pageContext);
	}

	public int doStartTag() throws JspException
	{
		String dataName = getData();
	    // The one-argument getAttribute searches page scope only, so a model kept in request or
	    // session scope is not found.
	    dataModel = (DataModel) this.pageContext.getAttribute(dataName);
		if( dataModel == null ){
			throw new JspException("Can't find datamodel["+dataName+"]");
		}
		
		return super.doStartTag();
	}
	
	public int doEndTag() throws JspException{
		// The apply attribute names a Template that must also be stored in page scope.
		Template template = (Template)this.pageContext.getAttribute( getApply());
	    try{
		 String result = dataModel.apply( template );
		 System.err.println("dataModel:"+result);
		 pageContext.getOut().println( result );
	    }catch(Exception exp){
	    	exp.printStackTrace();
	    	// Any failure while applying or writing is rethrown as a JspException that keeps only
	    	// the message.
	    	throw new JspException(exp.getMessage());
	    }
		return super.doEndTag();
	}
	
	public void release()
	{
		super.release();
	}

	public SectionManager getManager(){
		return this.dataModel;
	}
	public final String getData() {
		return data;
	}
	public final void setData(String data) {
		this.data = data;
	}
	public final String getApply() {
		return apply;
	}
	public final void setApply(String apply) {
		this.apply = apply;
	}
}
