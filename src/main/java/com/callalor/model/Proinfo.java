package com.callalor.model;

import java.util.List;

/**
 * Model holding a type, a section count and its category items.
 */
public class Proinfo extends BaseModel{
	public int type;
	public int sectionNumbers;
	public List<CategoryItem> categorys;
}
