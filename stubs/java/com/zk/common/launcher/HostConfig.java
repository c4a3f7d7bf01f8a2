package com.zk.common.launcher;

import com.zk.common.util.PropertiesUtil;

import java.io.IOException;
import java.util.Properties;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcConnectionPool;
import org.hibernate.SessionFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

/**
 * Stand-in for the host platform: the one Spring context of the host and its modules (com.zk), on
 * an H2 database (setting jdbc.url), with the module's hbm.xml mappings and the stand-in's
 * annotated entities.
 */
@Configuration
@ComponentScan("com.zk")
@EnableWebMvc
@EnableTransactionManagement(proxyTargetClass = true)
public class HostConfig {

    @Bean
    public DataSource dataSource() {
        return JdbcConnectionPool.create(PropertiesUtil.getValue("jdbc.url"), "sa", "");
    }

    @Bean
    public LocalSessionFactoryBean sessionFactory(DataSource dataSource) throws IOException {
        LocalSessionFactoryBean factory = new LocalSessionFactoryBean();
        factory.setDataSource(dataSource);
        factory.setPackagesToScan("com.zk");
        factory.setMappingLocations(new PathMatchingResourcePatternResolver()
                .getResources("classpath*:com/zk/**/*.hbm.xml"));
        Properties properties = new Properties();
        properties.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
        properties.setProperty("hibernate.hbm2ddl.auto", "update");
        factory.setHibernateProperties(properties);
        return factory;
    }

    @Bean
    public HibernateTransactionManager transactionManager(SessionFactory sessionFactory) {
        return new HibernateTransactionManager(sessionFactory);
    }
}
