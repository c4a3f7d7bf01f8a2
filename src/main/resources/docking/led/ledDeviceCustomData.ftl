<#-- dockingLedDevice!getById type=customData; posts what dockingLedDevice!customData reads -->
<#setting number_format="computer">
<#escape x as x?html>
<#assign dev = tempLedDevice>
<html><head><meta charset="UTF-8"><title>LED screen contents</title></head><body>
<p>${dev.name!}: ${dev.ip!}</p>
<form method="post" action="dockingLedDevice!customData.action">
<input type="hidden" name="dockingLedDevice.id" value="${dev.id}">
<input type="hidden" name="dockingLedDevice.ip" value="${dev.ip!}">
<#list ledDeviceBlocks as block>
<p>Block ${block.blockKey} <input type="hidden" name="ledDeviceBlockList[${block?index}].id" value="${block.id}">
<input type="hidden" name="ledDeviceBlockList[${block?index}].blockKey" value="${block.blockKey}">
<input name="ledDeviceBlockList[${block?index}].defaultContent" value="${block.defaultContent!}"></p>
</#list>
<button type="submit">Show</button>
</form>
</body></html>
</#escape>
