/*
 * Model pairing a name with its list of Section entries.
 */
package com.callalor.model;

import java.util.List;

public class CategoryItem extends BaseModel{
	public String name;
	public List<Section> sections;
	
	
}
