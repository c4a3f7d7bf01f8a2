package com.zk.common.biz.generic;

import com.zk.common.dao.generic.support.Page;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.Criterion;

/**
 * Stand-in for the host platform: the generic business layer of one entity type; each method hands
 * on to the DAO of the same name (see IBaseDao).
 */
public interface IBaseBiz<T> {

    T get(Serializable id);

    void save(T entity);

    T merge(T entity);

    void delete(T entity);

    void delete(Collection<T> entities);

    void deleteByIds(String[] ids);

    void delById(String[] ids);

    List<T> findBy(String propertyPath, Object value);

    T findUniqueBy(String propertyPath, Object value);

    T findUniqueByProperties(String[] propertyPaths, Object[] values);

    List<T> findIn(String propertyPath, Object[] values);

    <X> List<X> find(String hql, Object... args);

    int countByHql(String hql, Object... args);

    List<T> getAll();

    List<T> getAll(String orderBy, boolean isAsc);

    Page pagedQuery(int pageNo, int pageSize, Criterion... criterions);

    boolean isExist(T entity);
}
