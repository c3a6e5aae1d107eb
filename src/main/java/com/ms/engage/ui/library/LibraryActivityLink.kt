/*
 * Subclass of LibraryActivity that inherits all of its behavior unchanged.
 */
package com.ms.engage.ui.library

class LibraryActivityLink : LibraryActivity()
