package com.ms.engage.callback;

/**
 * Told how a sign-in or refresh goes.
 */
public interface IRefreshListener {
	void loggingIn();
	void loggedInSuccessfully();
	void presentProgressDialog(int msgID);
	void hideProgressDialog(int requestCode);
	void mfaParsing(boolean isSuccess, String exception);
}
