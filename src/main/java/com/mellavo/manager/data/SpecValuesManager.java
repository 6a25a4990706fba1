/*
 * Lazily created singleton holding the current SpecificationValue. getSpecificationValue returns a
 * fresh SpecificationValue whenever none was set; that object is not stored, so changes need
 * setSpecificationValue to persist.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.SpecificationValue;

public class SpecValuesManager {

	public static SpecValuesManager specValuesManager = null;
	private SpecificationValue specificationValue;
	
	public static SpecValuesManager sharedInstance(){
		if (specValuesManager == null) {
			specValuesManager = new SpecValuesManager();
		}
		return specValuesManager;
	}
	
	public static SpecificationValue getSpecificationValue() {
		return sharedInstance().specificationValue == null ? new SpecificationValue() : sharedInstance().specificationValue;
	}

	public static void setSpecificationValue(SpecificationValue specificationValue) {
		sharedInstance().specificationValue = specificationValue;
	}
	
}
