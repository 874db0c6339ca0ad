<%@ taglib uri="/WEB-INF/html.tld" prefix="html" %>
<html:tab id="one">Tab one</html:tab>
