<#-- dockingLedLayoutModel!getById: a new model posts to saveBlockModel, a stored one to edit -->
<#setting number_format="computer">
<#escape x as x?html>
<#assign m = layoutModel>
<#assign prefix = editPage???then("dockingLedLayoutModel.", "")>
<html><head><meta charset="UTF-8"><title>LED layout model</title></head><body>
<form method="post" action="dockingLedLayoutModel!${editPage???then('edit', 'saveBlockModel')}.action">
<#if editPage??>
<input type="hidden" name="dockingLedLayoutModel.id" value="${m.id}">
<input type="hidden" name="dockingLedLayoutModel.code" value="${m.code}">
<input type="hidden" name="dockingLedLayoutModel.createTime" value="${(m.createTime?string("yyyy-MM-dd'T'HH:mm:ss"))!}">
<p>Model ${m.code}, template ${m.xmlPath!}</p>
</#if>
<p>Name <input name="${prefix}name" value="${m.name!}"></p>
<p>Screen <input name="${prefix}screenWidth" value="${m.screenWidth!}"> x <input name="${prefix}screenHeight" value="${m.screenHeight!}">
Blocks <input name="${prefix}blockCount" value="${m.blockCount!}"></p>
<p>Time block <input type="checkbox" name="${prefix}isShowTime" value="1"<#if (m.isShowTime!0) == 1> checked</#if>>
Title block <input type="checkbox" name="${prefix}isShowTitle" value="1"<#if (m.isShowTitle!0) == 1> checked</#if>>
Time on one line (0) or more (1) <input name="${prefix}isShowMultiLine" value="${m.isShowMultiLine!1}"></p>
<p>Blocks (JSON: blockKey, xCoor, yCoor, blockWidth, blockHight, blockFont, blockEffect)<br>
<textarea name="blockLayoutJson" rows="8" cols="100"></textarea></p>
<button type="submit">Save</button>
</form>
</body></html>
</#escape>
