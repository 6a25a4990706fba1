/*
 * Serializable pair of an image index and an image name, plus a number counter that starts at zero
 * and that the constructor leaves unset.
 */
package com.mellavo.manager.model;

import java.io.Serializable;

public class BottomItem implements Serializable{

	private static final long serialVersionUID = -1405002844498258186L;
	public int imageIndex = 0;
	public String imageName = "";
	public int number = 0;

	public BottomItem(int imageIndex, String imageName) {
		super();
		this.imageIndex = imageIndex;
		this.imageName = imageName;
	}

}
