package com.ms.engage.callback;

/**
 * Gets the answer of an identity provider sign-in.
 */
public interface IGotOKTAResponse {
	void gotOKTAResponse(String errorMessage, String event);
}
