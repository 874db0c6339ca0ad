<%@ page isELIgnored="true" %>
<%@ taglib uri="/WEB-INF/datamodel.tld" prefix="dm" %>
<dm:datamodel data="nothing" apply="page"><dm:template id="page">x</dm:template></dm:datamodel>
