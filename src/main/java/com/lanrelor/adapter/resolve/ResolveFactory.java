/*
 * Registry mapping a type name to its Resolve; setMap also gives this factory to every AbsResolve
 * in the map, so nested resolvers can look one another up.
 */
package com.lanrelor.adapter.resolve;

import com.lanrelor.adapter.exception.ParserException;

import java.util.Map;

public class ResolveFactory {
	private Map<String, Resolve> map;

	public void setMap(Map<String, Resolve> map) {
		this.map = map;
		for (String k : map.keySet()) {
			Resolve r = map.get(k);
			if (r instanceof AbsResolve) {
				((AbsResolve) r).setResolveFactory(this);
			}
		}
	}

	public Resolve getResolve(String name) throws ParserException {
		Resolve r = null;
		// An unset map and an unknown name both throw.
		if (map != null && (r = map.get(name)) != null) {
			return r;
		}
		throw new ParserException("there is no resolve type for parse, named " + name);
	}
}
