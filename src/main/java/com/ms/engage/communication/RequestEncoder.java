/*
 * Builds the outgoing protocol strings for chat messages, presence, subscriptions,
 * acknowledgements, reactions and several MSCSP transactions, each from a numeric request type and
 * an array of string parameters. encode switches on the type and appends fixed markup with
 * parameters placed at fixed indexes. It logs the result, except for type 64, and returns it. A
 * type with no case returns an empty string. Some values pass through escapeXml or the Utility
 * encoders, and others are inserted as they are. getInstance lazily creates one shared encoder in
 * the _instance field, which this class does not declare.
 */
package com.ms.engage.communication;

import android.util.Log;

import com.ms.engage.utils.Utility;

import java.util.Vector;

import ms.imfusion.protocol.MXmlPullEncoder;

public class RequestEncoder extends MXmlPullEncoder
{
	/**
	 * Each case reads params by position, so callers must supply at least as many entries as the
	 * highest index a case reads without a length check, or an ArrayIndexOutOfBoundsException is
	 * thrown. Later optional entries are guarded by params.length checks.
	 */
	@Override
	public String encode(int reqType, String[] params)
	{
		Log.d("RequestEncoder", "encode() : BEGIN");
		Log.d("RequestEncoder", "encode() : reqType " + reqType);

		StringBuilder textFormat = new StringBuilder();

		switch(reqType)
		{
			// Type 57 reads no params and always produces the same request, with transaction id 1
			// and access status WO.
			case 57 :
			{
				textFormat.append("<ms_request>");
				textFormat.append("<transaction_id>1").append("</transaction_id>");
				textFormat.append("<access>").append("<status>WO").append("</status>").append("</access>");
				textFormat.append("</ms_request>");
				break;
			}
			// Heartbeat request
			case 64 :
			{
				// The jid and userId values are appended without escaping, so they appear in the
				// attribute exactly as given.
				textFormat.append("<heartbeat-message type=\"request\" platform=\"8\"");
				textFormat.append(" jid=\"").append(params[0]).append("\""+" userId=\"").append(params[1]).append("\"");
				textFormat.append(" />");
				break;
			}
			// Chat message carrying the from_bg flag
			case -210 :
			{
				textFormat.append("<message to=\"").append(escapeXml(params[1])).append("\" from=\"").append(escapeXml(params[2]));
				textFormat.append("\" type=\"").append(escapeXml(params[3]));
				textFormat.append("\" ");
				// attachment_id is written only when there are more than 9 entries, but from_bg
				// below reads params[10] unconditionally, so this case needs at least 11 entries.
				if(params.length > 9) {
					textFormat.append("attachment_id=\"").append(escapeXml(params[9])).append("\"");
				}
				textFormat.append(" xml:lang=\"eng\"" +
						" id=\"").append(escapeXml(params[4])).append("\"" +
						" is_ack_required=\"").append(escapeXml(params[7])).append("\"" +
						" ack_type=\"").append(escapeXml(params[8])).append("\"" +
						" from_bg=\"").append(escapeXml(params[10])).append("\"")
						.append(">");
				// userName and body go through Utility.encodeTagsForPush instead of escapeXml,
				// while every other attribute here is escaped with escapeXml.
				textFormat.append("<mstag jid=\"").append(escapeXml(params[0])).append("\" userName=\"").append(Utility.encodeTagsForPush(params[5])).append("\"/>");
				textFormat.append("<body>").append(Utility.encodeTagsForPush(params[6])).append("</body></message>");
				break;
			}

			// Chat message with optional animation and message sub type
			case 12 :
			{
				textFormat.append("<message to=\"").append(escapeXml(params[1])).append("\" from=\"").append(escapeXml(params[2]));
				textFormat.append("\" type=\"").append(escapeXml(params[3]));
				textFormat.append("\" ");
				// Type 12 needs at least 9 entries (indexes 0 to 8). For example, 11 entries give
				// attachment_id from params[9], anim from params[10] and no msgSubType, while 9
				// entries give no attachment_id and an empty anim attribute.
				if(params.length > 9) {
					textFormat.append("attachment_id=\"").append(escapeXml(params[9])).append("\"");
				}
				textFormat.append(" xml:lang=\"eng\"" +
						" id=\"").append(escapeXml(params[4])).append("\"" +
						" is_ack_required=\"").append(escapeXml(params[7])).append("\"" +
						" ack_type=\"").append(escapeXml(params[8])).append("\"" +
						" anim=\"").append(params.length > 10 ? escapeXml(params[10]) : "").append("\"")
						.append(">");
				// The mstag element is left open with a trailing space so that msgSubType can be
				// added before the "/>" on the next lines when more than 11 entries exist.
				textFormat.append("<mstag jid=\"").append(escapeXml(params[0])).append("\" userName=\"").append(Utility.encodeTagsForPush(params[5])).append("\" ");
				if(params.length > 11) {
					textFormat.append("msgSubType=\"").append(escapeXml(params[11])).append("\"");
				}
				textFormat.append("/>");
				textFormat.append("<body>").append(Utility.encodeTagsForPush(params[6])).append("</body></message>");
				break;
			}

			case 36 :
			{
				// Presence always carries id 1 and needs six entries: from, to, jid, userName,
				// show and status, in that order.
				textFormat.append("<presence from=\"").append(escapeXml(params[0]))
						.append("\" to=\"").append(escapeXml(params[1]))
						.append("\" xml:lang=\"eng\" id=\"1\">")
						.append("<mstag jid=\"").append(escapeXml(params[2])).append("\" userName=\"").append(Utility.encodeTagsForPush(params[3])).append("\"/>")
						.append("<show>").append(escapeXml(params[4])).append("</show>")
						.append("<status>").append(escapeXml(params[5])).append("</status>")
						.append("</presence>");
				break;
			}
			// Presence including an encoded custom status
			case 214 :
			{
				// Same layout as type 36, plus a custom-status element from params[6], encoded
				// with encodeTagsForPush, so seven entries are needed.
				textFormat.append("<presence from=\"").append(escapeXml(params[0]))
						.append("\" to=\"").append(escapeXml(params[1]))
						.append("\" xml:lang=\"eng\" id=\"1\">")
						.append("<mstag jid=\"").append(escapeXml(params[2])).append("\" userName=\"").append(Utility.encodeTagsForPush(params[3])).append("\"/>")
						.append("<show>").append(escapeXml(params[4])).append("</show>")
						.append("<status>").append(escapeXml(params[5])).append("</status>")
						.append("<custom-status>").append(Utility.encodeTagsForPush(params[6])).append("</custom-status>").append("</presence>");
				break;
			}
			case 25 :
			{
				// MSCSP requests wrap one TXN inside a versioned envelope. SI takes params[0], and
				// the remaining values are inserted without escaping.
				textFormat.append("<MSCSP VE=\"1.0\" CI=\"android\">");
				textFormat.append("<TXN TT=\"EN\" TI=\"007\" SI=\"").append(params[0]).append("\">")
						.append("<EN OI=\"").append(params[1]).append("\" BZ=\"").append(params[2]).append("\"/>")
						.append("</TXN></MSCSP>");
				break;
			}

			case 11 :
			{
				textFormat.append("<MSCSP VE=\"1.0\" CI=\"android\">");
				textFormat.append("<TXN TT=\"CD\" TI=\"005\" SI=\"").append(params[0]).append("\">")
						.append("<CD FD=\"").append(params[1]).append("\"/>")
						.append("</TXN >")
						.append("</MSCSP>");
				break;
			}
			case 38 :
			{
				textFormat.append("<MSCSP VE=\"1.0\" CI=\"android\">");
				// Type 38 reads five entries: the session id, then SS, SDT, OU and PE in index
				// order.
				textFormat.append("<TXN TT=\"SDR\" TI=\"13\" SI=\"").append(params[0]).append("\">")
						.append("<SDR ")
						.append("SS=\"").append(params[1]).append("\" ")
						.append(" SDT=\"").append(params[2]).append("\" ")
						.append(" OU=\"").append(params[3]).append("\" ")
						.append(" PE=\"").append(params[4]).append("\"/>")
						.append("</TXN >")
						.append("</MSCSP>");
				break;
			}
			case 59 :
			{
				textFormat.append("<MSCSP VE=\"0.5\" CI=\"android\">");
				textFormat.append("<TXN TT=\"UDO\" TI=\"3\" SI=\"").append(params[0]).append("\">")
						.append("<UDO NM=\"").append(params[1]).append("\" MX=\"").append(params[2]).append("\" AG=\"").append(params[3]).append("\"")
						.append(" TAG=\"").append(params[4]).append("\" VIS=\"").append(params[5]).append("\" IN=\"").append(params[6]).append("\">")
						.append("<NS>");

				// params[7] is split by Utility.decodeString into a list, and each element becomes
				// one NU element. An empty list leaves an empty NS element.
				StringBuffer nodesBuffer = new StringBuffer();
				Vector<String> nodes = Utility.decodeString(params[7]);
				int size = nodes.size();
				for(int i=0; i < size; i++) {
					nodesBuffer.append("<NU FD=\"").append(nodes.elementAt(i)).append("\"/>");
				}
				textFormat.append(nodesBuffer.toString());
				textFormat.append("</NS>").append("</UDO>").append("</TXN>");
				textFormat.append("</MSCSP>");
				break;
			}
			case 125:
			{
				textFormat.append("<MSCSP VE=\"0.5\" CI=\"android\">");
				textFormat.append("<TXN TT=\"GDP\" TI=\"7\" SI=\"").append(params[0]).append("\">")
						.append("<GDP>").append("<DLI>");

				// params[1] is decoded the same way, and each id becomes a DOC element inside DLI.
				// For example, two decoded ids give two DOC elements.
				StringBuffer docBuffer = new StringBuffer();
				Vector<String> docIds = Utility.decodeString(params[1]);
				int size = docIds.size();
				for(int i=0; i<size; i++)
				{
					docBuffer.append("<DOC AG=\"").append(docIds.elementAt(i)).append("\" />");
				}
				textFormat.append(docBuffer.toString());
				textFormat.append("</DLI>").append("</GDP>").append("</TXN>");
				textFormat.append("</MSCSP>");
				break;
			}
			case 65 :
			{
				textFormat.append("<MSCSP VE=\"0.5\" CI=\"android\">");
				// Type 65 writes an empty SI and empty STR and STP attributes, so it reads only
				// params[0] to params[3].
				textFormat.append("<TXN TT=\"SNR\" TI=\"7\" SI=\"").append("").append("\">")
						.append("<SNR STN=\"").append(params[0]).append("\" DTO=\"").append(params[1]).append("\" APD=\"").append(params[2])
						.append("\" UID=\"").append(params[3]).append("\">")
						.append("<SLT")
						.append(" STR=\"").append("\"")
						.append(" STP=\"").append("\"").append("/>")
						.append("</SNR>")
						.append("</TXN>")
						.append("</MSCSP>");
				break;
			}
			case 51 : {
				textFormat.append("<MSCSP VE=\"0.5\" CI=\"android\">");
				// Type 51 reads only the session id and sends an empty CS element.
				textFormat.append("<TXN TT=\"CS\" TI=\"3\" SI=\"").append(params[0]).append("\">")
						.append("<CS/>")
						.append("</TXN>")
						.append("</MSCSP>");
				break;
			}

			case 274: {
				// The body holds a JSON object built by hand. Only the changeset goes through
				// encodeTagsForJson, and every other value is inserted raw between quotes.
				textFormat.append("<data to=\"").append(params[0]);
				textFormat.append("\" from=\"").append(params[1]).append("\" jid=\"").append(params[2]).append("\">");
				textFormat.append("<body>{");
				textFormat.append("\"type\":\"").append(params[3]).append("\",").append("\"rev\":\"").append(params[4]).append("\",");
				textFormat.append("\"changeset\":\"").append(Utility.encodeTagsForJson(params[5])).append("\",").append("\"from\":\"").append(params[6]).append("\",").append("\"to\":\"");
				// With 9 or more entries the object ends "to":"<p7>","delete":"<p8>"}. With
				// exactly 8 entries it ends right after the to value.
				if(params.length > 8) {
					textFormat.append(params[7]).append("\",").append("\"delete\":\"").append(params[8]).append("\"}").append("</body>").append("</data>");
				} else {
					textFormat.append(params[7]).append("\"}").append("</body>").append("</data>");
				}
				break;
			}

			// Subscribe request
			case 4: {
				// Subscribe needs at least 9 entries. app_id comes from params[5] but is written
				// after real_time_enabled (params[6]) and typing_indicator_enabled (params[7]).
				textFormat.append("<iq type=\"set\" from=\"").append(params[0]).append("\" to=\"-1\" id=\"1\">");
				textFormat.append("<pubsub xmlns=\"http://jabber.org/protocol/pubsub\">");
				textFormat.append("<subscribe platform=\"8\" jid=\"").append(params[1])
						.append("\" userName=\"").append(Utility.encodeTagsForPush(params[2])).append("\" device_id=\"").append(params[3])
						.append("\" device_token=\"").append(params[4]).append("\" real_time_enabled=\"").append(params[6])
						.append("\" typing_indicator_enabled=\"").append(params[7]).append("\" app_id=\"").append(params[5])
						.append("\" app_version=\"").append(params[8]);

				// recordBackgroundEvent is added only when a 10th entry exists, is non-null and
				// non-empty, and Utility.canRecordBGEvent() returns true. Because of
				// short-circuiting, canRecordBGEvent is not called unless the entry passes.
				// Otherwise the subscribe element closes without it.
				if(params.length > 9 && (params[9] != null && !params[9].isEmpty()) && Utility.canRecordBGEvent()) {
					textFormat.append("\" recordBackgroundEvent=\"").append(params[9]).append("\"/></pubsub></iq>");
				} else {
					textFormat.append("\"/></pubsub></iq>");
				}
				break;
			}

			// Unsubscribe request
			case 5:
			// Types 5 and 293 produce the same unsubscribe request. It always sets
			// closeConnectionOnLastSession to true and reads logout, app_id, app_version and
			// notifications_enabled from params[5] to params[8].
			case 293: {
				textFormat.append("<iq type=\"set\" from=\"").append(params[0]).append("\" to=\"-1\" id=\"1\">");
				textFormat.append("<pubsub xmlns=\"http://jabber.org/protocol/pubsub\">");
				textFormat.append("<unsubscribe platform=\"8\" jid=\"").append(params[1])
						.append("\" closeConnectionOnLastSession=\"true\" userName=\"").append(Utility.encodeTagsForPush(params[2])).append("\" device_id=\"").append(params[3])
						.append("\" device_token=\"").append(params[4]).append("\" logout=\"").append(params[5]).append("\" app_id=\"")
						.append(params[6]).append("\" notifications_enabled=\"").append(params[8]).append("\" app_version=\"").append(params[7]);
				if(params.length > 9 && (params[9] != null && !params[9].isEmpty()) && Utility.canRecordBGEvent()) {
					textFormat.append("\" recordBackgroundEvent=\"").append(params[9]).append("\"/></pubsub></iq>");
				} else {
					textFormat.append("\"/></pubsub></iq>");
				}
				break;
			}

			// Message acknowledgement
			case 66: {
				// All acknowledgement values are escaped. Note the index order: conversation_id is
				// params[5] but is written before type (params[3]) and uniqueId (params[4]).
				textFormat.append("<ackMessage toUserId=\"").append(escapeXml(params[1]))
						.append("\" id=\"").append(escapeXml(params[2]))
						.append("\" conversation_id=\"").append(escapeXml(params[5]))
						.append("\" type=\"").append(escapeXml(params[3]))
						.append("\" uniqueId=\"").append(escapeXml(params[4]))
						.append("\" message_id=\"").append(escapeXml(params[6]))
						.append("\">").append("<mstag jid=\"").append(escapeXml(params[0]))
						.append("\"/>").append("</ackMessage>");
				break;
			}

			// Chat state notification
			case 264: {
				// The message id is always empty. params[6] is used raw as the name of the
				// chat-state element under the chatstates namespace, so it must be a valid element
				// name.
				textFormat.append("<message to=\"").append(escapeXml(params[1]))
						.append("\" from=\"").append(escapeXml(params[2]))
						.append("\" type=\"").append(escapeXml(params[3]))
						.append("\" id=\"").append("")
						.append("\">").append("<mstag ")
						.append("userName=\"").append(Utility.encodeTagsForPush(params[4])).append("\" ")
						.append("jid=\"").append(escapeXml(params[0])).append("\" ")
						.append("platform=\"").append("8").append("\"/>")
						.append("<").append(params[6]).append(" xmlns=\"http://jabber.org/protocol/chatstates\" />")
						.append("</message>");
				break;
			}
			// Reaction message
			case 688:{
				// The reaction element reads eight entries, params[0] to params[7], all escaped,
				// in the same order as the attributes.
				textFormat.append("<reaction-msg to=")
						.append("\"").append(escapeXml(params[0]))
						.append("\" from=").append("\"").append(escapeXml(params[1]))
						.append("\" reaction=").append("\"").append(escapeXml(params[2]))
						.append("\" messageId=").append("\"").append(escapeXml(params[3]))
						.append("\" jid=").append("\"").append(escapeXml(params[4]))
						.append("\" action=").append("\"").append(escapeXml(params[5]))
						.append("\" msgPosition=").append("\"").append(escapeXml(params[6]))
						.append("\" msgCreatorId=").append("\"").append(escapeXml(params[7]))
						.append("\"").append("/>");
				break;
			}
		}


		String encodedStr = textFormat.toString();
		// Heartbeat requests (type 64) are kept out of the debug log of the full request text.
		// Every other type is logged in full.
		if(reqType != 64) {
			Log.d("RequestEncoder", "encode() :: Request XML =\n " + encodedStr);
		}
		Log.d("RequestEncoder", "encode() : END");

		return encodedStr;
	}

	public static RequestEncoder getInstance()
	{
		// The first call creates the encoder, and later calls return the same stored object. The
		// cast assumes whatever is held in _instance is a RequestEncoder.
		if (_instance == null)
		{
			_instance = new RequestEncoder();
		}

		return (RequestEncoder) _instance;
	}

	/**
	 * Replaces the five XML special characters with entities and copies every other character
	 * unchanged. For example, a"b<c becomes a&quot;b&lt;c. A null input returns null, which
	 * StringBuilder.append writes as the text "null".
	 */
	private static String escapeXml(String value)
	{
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
}
