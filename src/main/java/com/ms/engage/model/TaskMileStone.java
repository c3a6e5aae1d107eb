package com.ms.engage.model;

/**
 * A milestone of a project that a task can belong to.
 */
public class TaskMileStone {

	public String id;
	public String name;
}
