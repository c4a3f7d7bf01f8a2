package com.zk.common.web;

import com.opensymphony.xwork2.ActionSupport;
import com.zk.common.bean.PagerBean;
import com.zk.common.biz.generic.IBaseBiz;
import com.zk.common.util.PageUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Stand-in for the host platform: the base of the Struts screens of one entity type T, with its
 * biz B. getAll() lists all rows matching the bound entity as JSON, with the columns of the list
 * definition list/&lt;entity name&gt;.xml: each column names a property, a label, and optionally a
 * converter (an action method (Object, HttpServletRequest), or class.method of a helper) and a
 * showCheck (class.method (Element)) that hides the column when it answers false.
 */
public abstract class CrudAction<T, B extends IBaseBiz<T>> extends ActionSupport implements ServletRequestAware,
        ServletResponseAware {

    private static final long serialVersionUID = 1L;

    protected HttpServletRequest request;

    protected HttpServletResponse response;

    @Autowired
    protected B biz;

    protected T entity;

    protected PagerBean pager = new PagerBean();

    protected String retStr = "ok";

    protected String msgStr;

    protected boolean isExist = true;

    protected String ids;

    protected Integer[] idsArr;

    @Override
    public void setServletRequest(HttpServletRequest request) {
        this.request = request;
    }

    @Override
    public void setServletResponse(HttpServletResponse response) {
        this.response = response;
    }

    public String getAll() {
        try {
            Class<?> entityClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            Element list;
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(
                    "list/" + entityClass.getSimpleName() + ".xml")) {
                list = new SAXReader().read(in).getRootElement();
            }
            Criterion[] filter = entity == null ? new Criterion[0]
                    : new Criterion[] { Example.create(entity).enableLike(MatchMode.ANYWHERE) };
            List<Element> columns = new ArrayList<Element>();
            JSONArray head = new JSONArray();
            for (Element column : list.elements("column")) {
                if (column.attributeValue("showCheck") == null
                        || (Boolean) call(column.attributeValue("showCheck"), column)) {
                    columns.add(column);
                    head.put(PageUtil.i18n(column.attributeValue("label")));
                }
            }
            JSONArray rows = new JSONArray();
            for (Object row : biz.pagedQuery(0, 0, filter).getResult()) {
                JSONArray data = new JSONArray();
                for (Element column : columns) {
                    Object value = column.attributeValue("converter") == null ? property(row, column)
                            : call(column.attributeValue("converter"), property(row, column));
                    data.put(value == null ? "" : value);
                }
                rows.put(new JSONObject().put("id", PropertyUtils.getProperty(row, "id")).put("data", data));
            }
            printWriter(new JSONObject().put("head", head).put("rows", rows));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    private Object property(Object row, Element column) throws ReflectiveOperationException {
        try {
            return PropertyUtils.getProperty(row, column.attributeValue("name"));
        } catch (org.apache.commons.beanutils.NestedNullException e) {
            return null;
        }
    }

    /**
     * Calls an action method, or class.method of a helper: (Element) for a show-check, else (Object,
     * HttpServletRequest).
     */
    private Object call(String method, Object arg) throws ReflectiveOperationException {
        Object target = this;
        int dot = method.lastIndexOf('.');
        if (dot >= 0) {
            target = Class.forName(method.substring(0, dot)).getDeclaredConstructor().newInstance();
            method = method.substring(dot + 1);
        }
        if (arg instanceof Element) {
            return target.getClass().getMethod(method, Element.class).invoke(target, arg);
        }
        return target.getClass().getMethod(method, Object.class, HttpServletRequest.class).invoke(target, arg, request);
    }

    /** Writes the object's text, with its ${key} messages translated. */
    public void printWriter(Object data) {
        response.setContentType("application/json;charset=UTF-8");
        try {
            response.getWriter().write(PageUtil.i18n(String.valueOf(data)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writerRetResult(String ret, String msg) {
        writerRetData(ret, msg, null);
    }

    public void writerRetResult(boolean ret) {
        printWriter(String.valueOf(ret));
    }

    public void writerRetData(String ret, String msg, Object data) {
        try {
            JSONObject json = new JSONObject().put("ret", ret).put("msg", StringUtils.defaultString(msg));
            if (data != null) {
                json.put("data", data);
            }
            printWriter(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setIds(String ids) {
        this.ids = ids;
        this.idsArr = com.zk.bll.util.BllCommonUtil.strToIntegerArray(ids);
    }
}
