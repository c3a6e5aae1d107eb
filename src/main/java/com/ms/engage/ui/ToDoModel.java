package com.ms.engage.ui;

/**
 * A row of a to-do list: a to-do (ToDoItem) or the header of a priority section (ToDoItem.Priority).
 */
public interface ToDoModel {
}
