package com.renlevio.tags.html;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Base of the HTML body tags.
 */
public class HtmlBodyTagSupport extends BodyTagSupport
{
}
