package com.zk.common.biz.generic;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.common.dao.generic.support.Page;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * Stand-in for the host platform: the transactional generic business layer; the DAO is the bean of
 * the type argument D.
 */
@Transactional
public abstract class BaseBiz<T, D extends IBaseDao<T>> implements IBaseBiz<T> {

    @Autowired
    protected D dao;

    @Override
    public T get(Serializable id) {
        return dao.get(id);
    }

    @Override
    public void save(T entity) {
        dao.save(entity);
    }

    @Override
    public T merge(T entity) {
        return dao.merge(entity);
    }

    @Override
    public void delete(T entity) {
        dao.delete(entity);
    }

    @Override
    public void delete(Collection<T> entities) {
        dao.delete(entities);
    }

    @Override
    public void deleteByIds(String[] ids) {
        dao.deleteByIds(ids);
    }

    @Override
    public void delById(String[] ids) {
        dao.deleteByIds(ids);
    }

    @Override
    public List<T> findBy(String propertyPath, Object value) {
        return dao.findBy(propertyPath, value);
    }

    @Override
    public T findUniqueBy(String propertyPath, Object value) {
        return dao.findUniqueBy(propertyPath, value);
    }

    @Override
    public T findUniqueByProperties(String[] propertyPaths, Object[] values) {
        return dao.findUniqueByProperties(propertyPaths, values);
    }

    @Override
    public List<T> findIn(String propertyPath, Object[] values) {
        return dao.findIn(propertyPath, values);
    }

    @Override
    public <X> List<X> find(String hql, Object... args) {
        return dao.find(hql, args);
    }

    @Override
    public int countByHql(String hql, Object... args) {
        return dao.countByHql(hql, args);
    }

    @Override
    public List<T> getAll() {
        return dao.getAll();
    }

    @Override
    public List<T> getAll(String orderBy, boolean isAsc) {
        return dao.getAll(orderBy, isAsc);
    }

    @Override
    public Page pagedQuery(int pageNo, int pageSize, Criterion... criterions) {
        return dao.pagedQuery(pageNo, pageSize, criterions);
    }

    @Override
    public boolean isExist(T entity) {
        return dao.isExist(entity);
    }
}
