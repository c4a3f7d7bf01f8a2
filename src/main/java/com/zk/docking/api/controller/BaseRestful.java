package com.zk.docking.api.controller;

import org.apache.log4j.Logger;

/**
 * Base of the REST controllers of the docking interfaces.
 */
public abstract class BaseRestful {

	/**
	 * getClass() names the log after the concrete controller, not after this base class.
	 */
	protected Logger logger = Logger.getLogger(getClass());
}
