package com.zk.common.dao.generic;

import com.zk.common.dao.generic.support.Page;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Stand-in for the host platform: the generic data access of one entity type (the type argument
 * of the subclass), on the current Hibernate session.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public abstract class BaseDao<T> implements IBaseDao<T> {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\?(?!\\d)");

    protected final Class<T> entityClass;

    @Autowired
    private SessionFactory sessionFactory;

    protected BaseDao() {
        entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    private String idName() {
        return sessionFactory.getClassMetadata(entityClass).getIdentifierPropertyName();
    }

    @Override
    public Criteria createCriteria() {
        return getSession().createCriteria(entityClass);
    }

    @Override
    public T get(Serializable id) {
        return id == null ? null : getSession().get(entityClass, id);
    }

    @Override
    public void save(T entity) {
        getSession().save(entity);
    }

    @Override
    public T merge(T entity) {
        return (T) getSession().merge(entity);
    }

    @Override
    public void delete(T entity) {
        getSession().delete(entity);
    }

    @Override
    public void delete(Collection<T> entities) {
        if (entities != null) {
            for (T entity : entities) {
                delete(entity);
            }
        }
    }

    @Override
    public void deleteByIds(String[] ids) {
        for (String id : ids) {
            T entity = StringUtils.isBlank(id) ? null : get(Integer.valueOf(id.trim()));
            if (entity != null) {
                delete(entity);
            }
        }
    }

    private Criteria byProperties(String[] paths, Object[] values) {
        Criteria criteria = createCriteria();
        Set<String> aliases = new HashSet<String>();
        for (int i = 0; i < paths.length; i++) {
            String[] parts = paths[i].split("\\.");
            String alias = null;
            for (int j = 0; j < parts.length - 1; j++) {
                String association = alias == null ? parts[j] : alias + "." + parts[j];
                String next = alias == null ? parts[j] : alias + "_" + parts[j];
                if (aliases.add(next)) {
                    criteria.createAlias(association, next);
                }
                alias = next;
            }
            String property = alias == null ? paths[i] : alias + "." + parts[parts.length - 1];
            criteria.add(values[i] == null ? Restrictions.isNull(property) : Restrictions.eq(property, values[i]));
        }
        return criteria;
    }

    @Override
    public List<T> findBy(String propertyPath, Object value) {
        return byProperties(new String[] { propertyPath }, new Object[] { value }).list();
    }

    @Override
    public T findUniqueBy(String propertyPath, Object value) {
        return findUniqueByProperties(new String[] { propertyPath }, new Object[] { value });
    }

    @Override
    public T findUniqueByProperties(String[] propertyPaths, Object[] values) {
        return (T) byProperties(propertyPaths, values).setMaxResults(1).uniqueResult();
    }

    @Override
    public List<T> findIn(String propertyPath, Object[] values) {
        return createCriteria().add(Restrictions.in(propertyPath, values)).list();
    }

    private Query<?> query(String hql, Object... args) {
        Matcher matcher = PLACEHOLDER.matcher(hql);
        StringBuffer numbered = new StringBuffer();
        int position = 0;
        while (matcher.find()) {
            matcher.appendReplacement(numbered, "?" + (++position));
        }
        matcher.appendTail(numbered);
        Query<?> query = getSession().createQuery(numbered.toString());
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Collection) {
                query.setParameterList(i + 1, (Collection<?>) args[i]);
            } else {
                query.setParameter(i + 1, args[i]);
            }
        }
        return query;
    }

    @Override
    public <X> List<X> find(String hql, Object... args) {
        return (List<X>) query(hql, args).list();
    }

    @Override
    public int countByHql(String hql, Object... args) {
        Number count = (Number) query(hql, args).uniqueResult();
        return count == null ? 0 : count.intValue();
    }

    @Override
    public List<T> getAll() {
        return createCriteria().list();
    }

    @Override
    public List<T> getAll(String orderBy, boolean isAsc) {
        return createCriteria().addOrder(isAsc ? Order.asc(orderBy) : Order.desc(orderBy)).list();
    }

    @Override
    public Page pagedQuery(int pageNo, int pageSize, Criterion... criterions) {
        Criteria criteria = createCriteria();
        for (Criterion criterion : criterions) {
            criteria.add(criterion);
        }
        criteria.addOrder(Order.asc(idName()));
        if (pageNo > 0 && pageSize > 0) {
            criteria.setFirstResult((pageNo - 1) * pageSize).setMaxResults(pageSize);
        }
        return new Page(criteria.list());
    }

    @Override
    public boolean isExist(T entity) {
        Criteria criteria = createCriteria().add(Example.create(entity));
        try {
            Object id = PropertyUtils.getProperty(entity, idName());
            if (id != null) {
                criteria.add(Restrictions.ne(idName(), id));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return (Long) criteria.setProjection(Projections.rowCount()).uniqueResult() > 0;
    }
}
