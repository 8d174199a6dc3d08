/*
 * Contract for one conversion step that writes into a result from input using a configuration
 * node.
 */
package com.lanrelor.adapter.resolve;

import com.lanrelor.adapter.exception.ParserException;

import org.dom4j.Element;

public interface Resolve {
	/**
	 * 结果，参数，node配置
	 */
	public void resolve(Object res, Object params, Element node) throws ParserException;

	public String getNodeName();
}
