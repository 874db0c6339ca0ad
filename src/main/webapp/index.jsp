<%@ page isELIgnored="true" import="com.renlevio.datamodel.*" %>
<%@ taglib uri="/WEB-INF/datamodel.tld" prefix="dm" %>
<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<%
    DataModelImpl model = new DataModelImpl();
    model.addSection("info");
    model.addData("title", "Fruits");
    model.addSection("items", DataSection.LIST);
    model.addArray("name", new Object[]{ "apple", "pear" });
    pageContext.setAttribute("model", model);
%>
<html>
<body>
<dm:datamodel data="model" apply="page">
<dm:template id="page"><dm:section id="head" data="info"><h1>${title}</h1><dm:section id="note" data="info"><dm:parameter name="text" value="title"/><p>${text} in stock:</p></dm:section></dm:section><ul><dm:section id="list" data="items"><li>${_row}. ${name}</li></dm:section></ul></dm:template>
</dm:datamodel>
<html:tabset current="one" field="tab">
<html:tab id="one">Tab one</html:tab>
<html:tab id="two">Tab two</html:tab>
</html:tabset>
</body>
</html>
