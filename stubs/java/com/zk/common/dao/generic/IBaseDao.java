package com.zk.common.dao.generic;

import com.zk.common.dao.generic.support.Page;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;

/**
 * Stand-in for the host platform: the generic data access of one entity type, on the current
 * Hibernate session.
 */
public interface IBaseDao<T> {

    Criteria createCriteria();

    T get(Serializable id);

    void save(T entity);

    T merge(T entity);

    void delete(T entity);

    void delete(Collection<T> entities);

    void deleteByIds(String[] ids);

    List<T> findBy(String propertyPath, Object value);

    T findUniqueBy(String propertyPath, Object value);

    T findUniqueByProperties(String[] propertyPaths, Object[] values);

    List<T> findIn(String propertyPath, Object[] values);

    /** HQL with ? placeholders, each taking the next argument; a collection argument fills an in (?). */
    <X> List<X> find(String hql, Object... args);

    int countByHql(String hql, Object... args);

    List<T> getAll();

    List<T> getAll(String orderBy, boolean isAsc);

    /** Page numbers start at 1; a page number or size of 0 or less gives all rows. */
    Page pagedQuery(int pageNo, int pageSize, Criterion... criterions);

    /** Whether another row has the same non-null simple values as the entity. */
    boolean isExist(T entity);
}
