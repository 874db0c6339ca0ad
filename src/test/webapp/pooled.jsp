<%@ page isELIgnored="true" import="com.renlevio.datamodel.*" %>
<%@ taglib uri="/WEB-INF/datamodel.tld" prefix="dm" %>
<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<html:tabset field="tab"><html:tab id="one">Tab one</html:tab></html:tabset>
<% DataModelImpl model = new DataModelImpl(); model.addSection("info"); model.addData("title", "T"); pageContext.setAttribute("model", model); %>
<dm:datamodel data="model" apply="a"><dm:template id="a">[<dm:section id="s" data="info">${title}</dm:section><dm:section id="e" data="info"/>]</dm:template></dm:datamodel>
<dm:datamodel data="model" apply="b"><dm:template id="b"/></dm:datamodel>|
