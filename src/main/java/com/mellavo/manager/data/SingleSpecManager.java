/*
 * Lazily created singleton for a single Specification. With nothing set, getSpecification builds a
 * new, unstored Specification each call, so callers keep edits only through setSpecification.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.Specification;

public class SingleSpecManager {

	public static SingleSpecManager singleSpecManager = null;
	private Specification specification;
	
	public static SingleSpecManager sharedInstance(){
		if (singleSpecManager == null) {
			singleSpecManager = new SingleSpecManager();
		}
		return singleSpecManager;
	}
	
	public static Specification getSpecification() {
		return sharedInstance().specification == null ? new Specification() : sharedInstance().specification;
	}

	public static void setSpecification(Specification specification) {
		sharedInstance().specification = specification;
	}
	
}
