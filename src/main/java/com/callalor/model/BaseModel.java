/*
 * Serializable base class giving its subclasses a public int id.
 */
package com.callalor.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

	private static final long serialVersionUID = -7699207591620774814L;
	public int id;

}
