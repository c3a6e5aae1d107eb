package com.ms.engage.model;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * A request on its way to the server and, once answered, its response.
 * channel is 1 for an HTTPS request and -1 for a message written to the push socket.
 * format is 1 when the body is built by JsonEncoder and 0 for the legacy XML of RequestEncoder.
 */
public class Transaction extends MTransaction {

	public int channel;
	public String method;
	public String url;
	public String cookie;
	public int format = 1;
	public IHttpTransactionListener responseHandler;
	/** Only for the placeholders of grouped uploads: the items of the group. */
	public ArrayList<Object> itemList;

	public Transaction(int channel, String method, String url, String cookie, int requestType, String[] requestParam,
					   IHttpTransactionListener responseHandler, ICacheModifiedListener listener, Object extraInfo, int format) {
		this.channel = channel;
		this.method = method;
		this.url = url;
		this.cookie = cookie;
		this.requestType = requestType;
		this.requestParam = requestParam;
		this.responseHandler = responseHandler;
		this.cacheModifiedListener = listener;
		this.extraInfo = extraInfo;
		this.format = format;
		mResponse = new MResponse();
		mResponse.response = new HashMap<>();
	}

	public Transaction(int channel, String method, String url, String cookie, int requestType, String[] requestParam,
					   IHttpTransactionListener responseHandler, ICacheModifiedListener listener, Object extraInfo) {
		this(channel, method, url, cookie, requestType, requestParam, responseHandler, listener, extraInfo, 1);
	}

	/** A request whose answer goes to the response handler alone. */
	public Transaction(int channel, String method, String url, String cookie, int requestType, String[] requestParam,
					   IHttpTransactionListener responseHandler, Object extraInfo, int format) {
		this(channel, method, url, cookie, requestType, requestParam, responseHandler, null, extraInfo, format);
	}

	/** A push socket message: the listener is told nothing by the server, extraInfo is the message. */
	public Transaction(int channel, String method, String url, String cookie, int requestType, String[] requestParam,
					   ICacheModifiedListener listener, Object extraInfo) {
		this(channel, method, url, cookie, requestType, requestParam, null, listener, extraInfo, 1);
	}

	/** A placeholder that only groups uploads under its id; it is never sent. */
	public Transaction(int channel, String[] requestParam, ArrayList<Object> itemList) {
		this(channel, "", "", "", 0, requestParam, null, null, null, 1);
		this.itemList = itemList;
	}
}
