<#-- dockingLedDevice!getDevIdsBySyncData; posts what dockingLedDevice!syncAllData reads -->
<#escape x as x?html>
<html><head><meta charset="UTF-8"><title>Sync LED screens</title></head><body>
<p>Screens to sync: ${devicesName!}</p>
<#if disabledDevName??><p>Disabled, left out: ${disabledDevName}</p></#if>
<form method="post" action="dockingLedDevice!syncAllData.action">
<input type="hidden" name="devIds" value="${devids!}">
<button type="submit">Sync</button>
</form>
</body></html>
</#escape>
