package com.dravavel.book.model;

public class Type {
	private int id;
	private String name;
	private String desc;

	public Type(int id, String name, String desc) {
		this.id = id;
		this.name = name;
		this.desc = desc;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}
}
