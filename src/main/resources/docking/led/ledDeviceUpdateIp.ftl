<#-- dockingLedDevice!getById type=updateIpAddr; posts what dockingLedDevice!updateIpAddr reads -->
<#setting number_format="computer">
<#escape x as x?html>
<#assign dev = tempLedDevice>
<html><head><meta charset="UTF-8"><title>LED screen address</title></head><body>
<p>${dev.name!}: ${dev.ip!}:${dev.port!}</p>
<form method="post" action="dockingLedDevice!updateIpAddr.action">
<input type="hidden" name="dockingLedDevice.id" value="${dev.id}">
<input type="hidden" name="dockingLedDevice.port" value="${dev.port!}">
<input type="hidden" name="dockingLedDevice.idCode" value="${dev.idCode!}">
<p>IP <input name="dockingLedDevice.ip" value="${dev.ip!}"> Gateway <input name="dockingLedDevice.gateway" value="${dev.gateway!}">
Mask <input name="dockingLedDevice.ipMast" value="${dev.ipMast!}"></p>
<button type="submit">Write to the controller</button>
</form>
</body></html>
</#escape>
