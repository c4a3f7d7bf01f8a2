<#-- dockingLedDevice!getById: a new or stored screen; posts what dockingLedDevice!edit reads -->
<#setting number_format="computer">
<#escape x as x?html>
<#assign dev = tempLedDevice>
<html><head><meta charset="UTF-8"><title>LED screen</title></head><body>
<form method="post" action="dockingLedDevice!edit.action">
<input type="hidden" name="dockingLedDevice.id" value="${dev.id!}">
<input type="hidden" name="dockingLedDevice.gateway" value="${dev.gateway!}">
<input type="hidden" name="dockingLedDevice.ipMast" value="${dev.ipMast!}">
<p>Name <input name="dockingLedDevice.name" value="${dev.name!}"></p>
<p>IP <input name="dockingLedDevice.ip" value="${dev.ip!}"> Port <input name="dockingLedDevice.port" value="${dev.port!}">
ID code <input name="dockingLedDevice.idCode" value="${dev.idCode!}"></p>
<p>Screen <input name="dockingLedDevice.screenWidth" value="${dev.screenWidth!}"> x
<input name="dockingLedDevice.screenHeight" value="${dev.screenHeight!}">
Blocks <input name="dockingLedDevice.blockCount" value="${dev.blockCount!}"></p>
<p>Title <input name="dockingLedDevice.title" value="${dev.title!}"></p>
<p>Enabled <select name="dockingLedDevice.enabled"><option value="true">yes</option>
<option value="false"<#if dev.enabled?? && !dev.enabled> selected</#if>>no</option></select></p>
<p>Time block (1: shown) <input name="sysTime" value="${dev.isShowTime!0}">
Time on one line (0) or more (1) <input name="isShowMultiLine" value="${dev.isShowMultiLine!1}">
Send data shown automatically (1) <input name="autoDisData" value="${dev.isAutoDisData!1}"></p>
<p>Layout model <select name="model"><option value=""></option><#list ledLayoutModelList as layoutModel>
<option value="${layoutModel.code}"<#if model?? && model == layoutModel.code> selected</#if>>${layoutModel.name}</option></#list></select></p>
<p>Blocks (JSON: blockKey, xCoor, yCoor, blockWidth, blockHight, blockFont, blockEffect, id of a stored block)<br>
<textarea name="blockLayoutJson" rows="8" cols="100">${blockLayoutJsonArray!}</textarea></p>
<p>Stored blocks to keep (ids; the others are deleted) <input name="blockIdList"> Clear the screen's contents <input type="checkbox" name="isDelData" value="1"></p>
<button type="submit">Save</button>
</form>
</body></html>
</#escape>
