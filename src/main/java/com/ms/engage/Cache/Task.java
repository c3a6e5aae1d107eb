package com.ms.engage.Cache;

import ms.imfusion.model.MModel;

/**
 * Base of tasks. isProject tells a team task from a personal one.
 */
public class Task extends MModel {

	public boolean isProject;
}
