package com.zk.pers.innerinvoke;

import com.zk.pers.entity.PersPerson;

import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the host platform: the host's bean that hands a changed person on to the devices;
 * the stand-in has no devices and logs it.
 */
@Component
public class PersPersonInnerInvoke extends PersPersonInnerInvokeAbstract {

    private static Logger logger = Logger.getLogger(PersPersonInnerInvoke.class);

    @Override
    public void edit(PersPerson person, Map<String, Object> paramMap) {
        logger.info("person " + person.getPin() + " changed: " + paramMap);
    }
}
