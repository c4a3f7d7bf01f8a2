<#-- dockingExtSendData!getById: new or stored send data; posts what dockingExtSendData!edit reads -->
<#setting number_format="computer">
<#escape x as x?html>
<#assign data = tempAccExtSendData>
<html><head><meta charset="UTF-8"><title>LED send data</title></head><body>
<form method="post" action="dockingExtSendData!edit.action">
<input type="hidden" name="dockingExtSendData.id" value="${data.id!}">
<input type="hidden" name="oldBlockIdsStr" value="${blockIds!}">
<p>Name <input name="dockingExtSendData.name" value="${data.name!}"></p>
<p>Type (1: text, 2: persons in a zone, 3: person information) <input name="dockingExtSendData.dataType" value="${data.dataType!1}"></p>
<p>Text <input name="dockingExtSendData.text" value="${data.text!}"></p>
<p>Zone <input name="dockingExtSendData.zoneId" value="${data.zoneId!}">
count (1: in all, 2: per department) <input name="dockingExtSendData.extSendContent" value="${data.extSendContent!}">
departments (ids) <input name="deptIds" value="<#list (deptCallDatas!"")?split(",") as dept>${dept?keep_before("^")}<#sep>,</#list>"></p>
<p>Person information: department <input type="checkbox" name="idPersonInfoDeptData" value="1"<#if (idPersonInfoDeptData!0) == 1> checked</#if>>
pin <input type="checkbox" name="idPersonInfoPinData" value="2"<#if (idPersonInfoPinData!0) == 1> checked</#if>>
name <input type="checkbox" name="idPersonInfoNameData" value="4"<#if (idPersonInfoNameData!0) == 1> checked</#if>>
last name <input type="checkbox" name="idPersonInfoLastNameData" value="5"<#if (idPersonInfoLastNameData!0) == 1> checked</#if>>
last access point <input type="checkbox" name="idPersonInfoPointData" value="8"<#if (idPersonInfoPointData!0) == 1> checked</#if>></p>
<p>Screens: ${devData!}</p>
<p>Blocks: ip_blockKey items <input name="ledBlockDataStr" value="${ledBlockDataStr!}">
their block ids <input name="blockKeyDataStr" value="${blockIds!}"> (devId_blockKey: ${blockKeyDataStr!})</p>
<button type="submit">Save</button>
</form>
</body></html>
</#escape>
