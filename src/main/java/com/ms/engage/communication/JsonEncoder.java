/*
 * Builds the JSON request bodies the client sends, as text made by string concatenation rather
 * than through a JSON object model. encode picks a body layout from a numeric request id and reads
 * positional values from the data array; one id also takes a task vector through the object
 * argument. Static helpers turn delimited strings into JSON arrays or quoted scalars, and two
 * private helpers escape free text before it is put inside quotes. getInstance hands out one
 * shared encoder kept in the inherited _instance field, and no other state is kept, so calls need
 * no set order.
 */
package com.ms.engage.communication;

import android.text.TextUtils;
import android.util.Log;

import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.utils.Utility;

import java.util.Vector;

import ms.imfusion.model.MModel;
import ms.imfusion.protocol.MJsonEncoder;

import org.json.JSONObject;

/**
 * The suppressed warnings cover the literal request ids used as case labels in encode and the +
 * concatenation done inside the helpers' loops.
 */
@SuppressWarnings({"MagicNumber", "StringConcatenationInLoop"})
public class JsonEncoder extends MJsonEncoder {

    // Encodes tags and escapes backslashes, quotes, line breaks and tabs for use inside a JSON string value.
    private String escapeJsonText(String message) {
        // Utility.encodeTags runs before any escaping, so the replacements below act on its
        // output; the null checks that follow let a null result come back as null instead of
        // failing.
        message = Utility.encodeTags(message);
        if (message != null) {
            // Backslashes must be doubled before quotes are escaped, or the backslash added in
            // front of each quote would itself be doubled; for example a"b\c becomes a\"b\\c,
            // which reads back as the original text.
            message = message.replace("\\", "\\\\").replace("\"", "\\\"");
        }
        // A raw line break may not appear inside a JSON string, so each one is replaced by the two
        // characters backslash and n; a two-line note "hi⏎there" is sent as hi\nthere.
        if (message != null && message.contains("\n")) {
            message = message.replace("\n", "\\n");
        }

        // Tabs get the same treatment as line breaks and become backslash-t, so the value stays on
        // one line inside its quotes.
        if (message != null && message.contains("\t")) {
            message = message.replace("\t", "\\t");
        }
        return message;
    }

    // Escapes a value for use inside a JSON string literal, without the surrounding quotes.
    private static String escapeJsonValue(String value) {
        // A null value comes back as null, which the callers' string concatenation then writes as
        // the four letters null between their own quotes.
        if (value == null) return null;
        // JSONObject.quote escapes quotes, backslashes and control characters and wraps the result
        // in double quotes, which the next line removes because every caller adds its own.
        String quoted = JSONObject.quote(value);
        // Drops the first and last character, the quotes added by quote; for the input say "hi"
        // the quoted form "say \"hi\"" becomes say \"hi\".
        return quoted.substring(1, quoted.length() - 1);
    }

    // Writes one JSON object per task, separated by commas but without the surrounding brackets,
    // which encode adds; the sequence number is the task's 1-based position in the vector, so the
    // vector order is the order the tasks are sent in.
    private String buildTaskEntries(Vector<AdvancedTask> tasks, String bucket) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < tasks.size(); i++) {
            // Each task is cast to MModel to read its id, and id and priority are written
            // unquoted; two tasks with ids 7 and 9, both of priority 2, in bucket today, give
            // {"id":7,"priority":2,"bucket":"today","sequence":1},{"id":9,"priority":2,"bucket":"today","sequence":2}
            // after the trailing comma is cut.
            buffer.append("{\"id\":" + ((MModel) tasks.get(i)).id + ",\"priority\":" + tasks.get(i).personalPriority + ",\"bucket\":\"" + bucket + "\",\"sequence\":" + (i + 1) + "},");
        }
        // Removes the comma left after the last entry; the vector must hold at least one task,
        // because with none lastIndexOf returns -1 and deleteCharAt throws
        // StringIndexOutOfBoundsException.
        buffer.deleteCharAt(buffer.lastIndexOf(","));
        return buffer.toString();
    }

    // Creates the encoder on the first call and returns that same object afterwards; _instance is
    // not declared in this class, so it is the field inherited from MJsonEncoder.
    public static MJsonEncoder getInstance() {
        if (_instance == null) _instance = new JsonEncoder();
        return _instance;
    }

    // Turns a string into a JSON array of quoted strings, using the elements of the Vector that
    // Utility.decodeString returns for it. Null or blank input gives [], while input that decodes
    // to no elements gives an empty string instead.
    public static String getRequiredArrayStringValues(String section) {
        StringBuffer buffer = new StringBuffer();
        // Null and whitespace-only input are handled here, before decodeString is ever called,
        // which is why encode can pass "" to obtain an empty array.
        if (section == null || section.trim().length() <= 0) {
            buffer.append("[]");
            return buffer.toString();
        }
        Vector tempVector = Utility.decodeString(section);
        Log.d("JsonEncoder", "tempVector " + tempVector);
        int maxElements = tempVector.size();
        // With no elements there is nothing to trim, so the method returns at once; the result is
        // an empty string, unlike the [] returned for blank input.
        if (maxElements == 0) {
            Log.d("JsonEncoder", "tempVector is blank....");
            return "";
        }
        buffer.append("[");
        // Each element is cast to String, wrapped in double quotes exactly as it stands and
        // followed by a comma.
        for (int j = 0; j < maxElements; j++)
            buffer.append("\"" + ((String) tempVector.elementAt(j)) + "\",");

        // Cuts the buffer just before its last comma and closes the array; elements a and b build
        // ["a","b", which becomes ["a","b"].
        buffer = new StringBuffer(buffer.substring(0, buffer.lastIndexOf(",")));
        buffer.append(']');
        return buffer.toString();
    }

    // Works like the one-argument form but hands the given delimiter to Utility.decodeString and
    // trims every element before quoting it, so an element " b" is written as "b".
    public static String getRequiredArrayStringValues(String section, String delimiter) {
        StringBuffer buffer = new StringBuffer();
        if (section == null || section.trim().length() <= 0) {
            buffer.append("[]");
            return buffer.toString();
        }
        Vector tempVector = Utility.decodeString(section, delimiter);
        Log.d("JsonEncoder", "tempVector " + tempVector);
        int maxElements = tempVector.size();
        if (maxElements == 0) {
            Log.d("JsonEncoder", "tempVector is blank....");
            return "";
        }
        buffer.append("[");
        for (int j = 0; j < maxElements; j++)
            buffer.append("\"" + ((String) tempVector.elementAt(j)).trim() + "\",");

        buffer = new StringBuffer(buffer.substring(0, buffer.lastIndexOf(",")));
        buffer.append(']');
        return buffer.toString();
    }

    // Builds a JSON array whose elements are written without quotes, so each decoded element must
    // already be a valid JSON token such as a number or a quoted string; elements 3 and 5 give
    // [3,5]. Blank input gives [] and no elements give an empty string, as in the quoted variant.
    public static String getRequiredArrayValues(String section) {
        StringBuffer buffer = new StringBuffer();
        if (section == null || section.trim().length() <= 0) {
            buffer.append("[]");
            return buffer.toString();
        }
        Vector tempVector = Utility.decodeString(section);
        Log.d("JsonEncoder", "tempVector " + tempVector);
        int maxElements = tempVector.size();
        if (maxElements == 0) {
            Log.d("JsonEncoder", "tempVector is blank....");
            return "";
        }
        buffer.append("[");
        for (int j = 0; j < maxElements; j++)
            buffer.append(((String) tempVector.elementAt(j)) + ",");

        buffer = new StringBuffer(buffer.substring(0, buffer.lastIndexOf(",")));
        buffer.append(']');
        return buffer.toString();
    }

    // Gives a quoted string for non-blank input and an empty object {} for blank input, so encode
    // writes "due":{} rather than "due":"" when nothing is set. The argument must not be null,
    // because trim is called on it directly.
    public static String getRequiredValue(String section) {
        if (section.trim().length() == 0)
            return "{}";
        else
          return "\"" + section + "\"";
    }

    // Joins the decoded entries into one quoted, comma-separated string instead of a JSON array;
    // entries 12 and 15 give "12,15". Null, blank or an empty decode return null.
    public static String getResponsibleRequestString(String responsibleString) {
        StringBuffer buffer = new StringBuffer();
        if (responsibleString == null || responsibleString.trim().length() <= 0) {
            return null;
        }
        Vector<String> tempResponsible = Utility.decodeString(responsibleString);
        int maxUsers = tempResponsible.size();
        if (maxUsers == 0)
            return null;
        // The opening quote goes in first, so the cut after the loop leaves "12,15 and the closing
        // quote completes the value.
        buffer.append("\"");
        for (int j = 0; j < maxUsers; j++)
            buffer.append(tempResponsible.elementAt(j) + ",");

        // Cutting at the last comma drops the separator left after the final entry, so exactly one
        // comma sits between each pair of entries.
        buffer = new StringBuffer(buffer.substring(0, buffer.lastIndexOf(",")));
        buffer.append('"');
        return buffer.toString();
    }

    // Wraps the decoded reviewers in an object with a reviewer key. One reviewer is written as a
    // bare value, {"reviewer":4}, and two or more as an array, {"reviewer":[4,8]}; the entries are
    // never quoted, so they must be JSON tokens such as numeric ids.
    public static String getReviewerRequestString(String reviewerString) {
        StringBuffer buffer = new StringBuffer();
        if (reviewerString == null || reviewerString.trim().length() <= 0) {
            return null;
        }

        Vector<String> tempReviewer = Utility.decodeString(reviewerString);
        int maxReviewer = tempReviewer.size();
        // Null is returned for no reviewers, matching the null returned for blank input above.
        if (maxReviewer == 0) return null;
        else if (maxReviewer == 1) {
            buffer.append("{\"reviewer\":" + tempReviewer.elementAt(0) + "}");
            return buffer.toString();
        }

        // From here on there are at least two reviewers, which is why the array form is used; the
        // trailing comma is cut before ] and } close the array and the object.
        buffer.append("{\"reviewer\":[");

        for (int j = 0; j < maxReviewer; j++)
            buffer.append(tempReviewer.elementAt(j) + ",");

        buffer = new StringBuffer(buffer.substring(0, buffer.lastIndexOf(",")));
        buffer.append("]");
        buffer.append('}');

        return buffer.toString();
    }

    // Picks a body layout by requestId, where several ids share one case when their bodies are the
    // same, and reads data entries by fixed position. Entries are placed inside quotes or written
    // raw as JSON, depending on the field, and most are not escaped, so callers must pass values
    // already fit for their slot. Reading a position the array lacks throws
    // ArrayIndexOutOfBoundsException, and an id with no case returns an empty string.
    @Override
    @SuppressWarnings("unchecked")
    public String encode(int requestId, String[] data, Object object) {
        // A new buffer is made for every call, so the shared instance keeps nothing between
        // requests.
        StringBuffer request = new StringBuffer();
        switch (requestId) {
            case 1:
            case 251:
                // Login-style body for ids 1 and 251: only the username and password are escaped,
                // through escapeJsonValue, while keys, device and app values are written as given.
                request.append("{\"ms_request\":{\"user\":{\"api_key\":" + "\"" + data[0] + "\",");
                request.append("\"username\":" + "\"" + escapeJsonValue(data[1]) + "\",");
                request.append("\"current_version\":" + "\"" + data[2] + "\",");
                request.append("\"password\":" + "\"" + escapeJsonValue(data[3]) + "\",");
                request.append("\"device_id\":" + "\"" + data[4] + "\",");
                request.append("\"device_token\":" + "\"" + data[5] + "\",");
                request.append("\"client_id\":" + "\"" + data[6] + "\",");
                request.append("\"app_id\":" + "\"" + data[7] + "\"");
                // data[9] is read in every case, so the array needs at least ten entries; when it
                // is non-empty, os_name and os_version from data[9] and data[10] follow a leading
                // comma after app_id.
                if (!data[9].isEmpty()) {
                    request.append(",\"os_name\":" + "\"" + data[9] + "\",");
                    request.append("\"os_version\":" + "\"" + data[10] + "\"");
                }
                request.append("}}}");
                break;
            case 4:
            case 5:
            case 12:
            case 214:
            case 264:
            case 293:
            case 688:
                // Shared body for seven ids that wraps a user id, a session id and an xml payload;
                // data[2] is written between quotes as given, so any quotes inside the payload
                // must already be escaped.
                request.append("{\"ms_request\":{");
                request.append("\"userid\":" + "\"" + data[0] + "\",");
                request.append("\"sessionid\":" + "\"" + data[1] + "\",");
                request.append("\"xml\":" + "\"" + data[2] + "\"");
                request.append("}}");
                break;
            case 8:
                // attachments from data[0] is written raw, so it must be JSON text such as an
                // array; the comment type sits in data[2] and the gif url in data[3].
                request.append("{\"ms_request\":{\"comment\":{\"attachments\":" + data[0] + ",");
                request.append("\"comment_type\":" + "\"" + data[2] + "\",");
                // data[4] chooses how the body is written: for the content type RICH, data[1] goes
                // in unescaped, and for any other value, empty included, it goes through
                // escapeJsonText.
                if (!data[4].isEmpty())
                    request.append("\"body\":" + "\"" + (data[4].equals("RICH") ? data[1] : escapeJsonText(data[1])) + "\"");
                else
                    request.append("\"body\":" + "\"" + escapeJsonText(data[1]) + "\"");
                request.append(",\"gif_url\":" + "\"" + data[3] + "\"");
                // msg_content_type is written only when a content type was given, and it is always
                // the last field before the closing braces.
                if (data.length > 4 && !data[4].isEmpty())
                    request.append(",\"msg_content_type\":" + "\"" + data[4] + "\"");
                request.append("}}}");
                break;
            case 10: //declineUser and acceptUser - mobile
            case 265:
                // Ids 10 and 265 send the device registration fields alone, without username or
                // password, from data[0] to data[4].
                request.append("{\"ms_request\":{\"user\":{\"api_key\":" + "\"" + data[0] + "\",");
                request.append("\"device_id\":" + "\"" + data[1] + "\",");
                request.append("\"device_token\":" + "\"" + data[2] + "\",");
                request.append("\"client_id\":" + "\"" + data[3] + "\",");
                request.append("\"app_id\":" + "\"" + data[4] + "\"");
                request.append("}}}");
                break;
            case 28:
                // data[0] becomes the name of the inner object, so the caller picks the entity
                // key; both add lists are forced empty through getRequiredArrayStringValues(""),
                // which returns [], and only remove_member_ids comes from data[1].
                request.append("{\"ms_request\":{\"" + data[0] + "\":{\"add_member_ids\":");
                request.append(getRequiredArrayStringValues("") + ",");
                request.append("\"generate_feed\":" + "\"" + "Y" + "\",");
                request.append("\"add_member_emails\":");
                request.append(getRequiredArrayStringValues("") + ",");
                request.append("\"remove_member_ids\":" + getRequiredArrayStringValues(data[1]));
                request.append("}}}");
                break;
            case 29:
            case 456:
                // Ids 29 and 456 add members: ids from data[1] and e-mails from data[2], the
                // latter split on commas with the delimiter form so each address is trimmed;
                // generate_feed comes from data[3].
                request.append("{\"ms_request\":{\"" + data[0] + "\":{\"add_member_ids\":");
                request.append(getRequiredArrayStringValues(data[1]) + ",");
                request.append("\"generate_feed\":" + "\"" + data[3] + "\",");
                request.append("\"add_member_emails\":" + getRequiredArrayStringValues(data[2], ","));
                request.append("}}}");
                break;
            case 30:
                // Name and description are tag-encoded and then escaped with escapeJsonValue; the
                // privacy, invite and upload settings in data[2] to data[4] are written as given.
                request.append("{\"ms_request\":{\"conversation\":{\"name\":" + "\"" + escapeJsonValue(Utility.encodeTags(data[0])) + "\",");
                request.append("\"description\":" + "\"" + escapeJsonValue(Utility.encodeTags(data[1])) + "\",");
                request.append("\"privacy_type\":" + "\"" + data[2] + "\",");
                request.append("\"other_member_invite\":" + "\"" + data[3] + "\",");
                request.append("\"upload_access\":" + "\"" + data[4] + "\"");
                request.append("}}}");
                break;
            case 33: //add comment to a feed
                // The comment body is escaped with escapeJsonText and the gif url comes from
                // data[3]; parent_id from data[2] is placed beside the comment object inside
                // ms_request, not inside the comment.
                request.append("{\"ms_request\":{\"comment\":{\"attachments\":" + data[0] + ",");
                request.append("\"body\":" + "\"" + escapeJsonText(data[1]) + "\"");
                request.append(",\"gif_url\":" + "\"" + data[3] + "\"");
                request.append("},");
                request.append("\"parent_id\":" + "\"" + data[2] + "\"");
                request.append("}}");
                break;
            case 35: //Edit Profile
                // The array length selects the profile layout: 2 entries send name and profile
                // flag, 4 add work phone and mobile, and 5 also add email_id in data[1]. Any other
                // length matches no branch, so the request stays empty and an empty string is
                // returned.
                if (data.length == 2) {
                    // In this layout user holds only the name; show_full_profile sits beside user
                    // inside ms_request, which is why }, closes user before it.
                    request.append("{\"ms_request\":{\"user\":{\"name\":" + "\"" + escapeJsonValue(Utility.encodeTags(data[0])) + "\"");
                    request.append("},");
                    request.append("\"show_full_profile\":" + "\"" + Utility.encodeTags(data[1]) + "\"");
                    request.append("}}");
                } else if (data.length == 4) {
                    // With four entries show_full_profile moves inside user, so three closing
                    // braces end the body instead of two.
                    request.append("{\"ms_request\":{\"user\":{\"name\":" + "\"" + escapeJsonValue(Utility.encodeTags(data[0])) + "\",");
                    request.append("\"work\":{\"phone\":" + "\"" + data[1] + "\",");
                    request.append("\"mobile\":" + "\"" + data[2] + "\"},");
                    request.append("\"show_full_profile\":" + "\"" + Utility.encodeTags(data[3]) + "\"");
                    request.append("}}}");
                } else if (data.length == 5) {
                    request.append("{\"ms_request\":{\"user\":{\"name\":" + "\"" + escapeJsonValue(Utility.encodeTags(data[0])) + "\",");
                    request.append("\"email_id\":" + "\"" + data[1] + "\",");
                    request.append("\"work\":{\"phone\":" + "\"" + data[2] + "\",");
                    request.append("\"mobile\":" + "\"" + data[3] + "\"},");
                    request.append("\"show_full_profile\":" + "\"" + Utility.encodeTags(data[4]) + "\"");
                    request.append("}}}");
                }
                break;
            case 42: //new feed
                // New feed post: attachments from data[0] raw, recipients from data[1] as a quoted
                // array, and the feed type from data[2].
                request.append("{\"ms_request\":{\"feed\":{\"attachments\":");
                request.append(data[0] + ",");
                request.append("\"users\":" + getRequiredArrayStringValues(data[1]) + ",");
                request.append("\"feed_type\":" + "\"" + data[2] + "\",");
                // The body follows the same RICH rule as the comment case, using data[7] as the
                // content type: RICH keeps data[3] as written, any other value escapes it with
                // escapeJsonText.
                request.append("\"body\":" + (!data[7].isEmpty() ? ("\"" + (data[7].equals("RICH") ? data[3] : escapeJsonText(data[3])) + "\"") : ("\"" + escapeJsonText(data[3]) + "\"")));
                request.append(",\"gif_url\":" + "\"" + data[4] + "\"");
                // dm_subject is always written and escaped with escapeJsonText, even when empty;
                // dm_status, is_ack and msg_content_type that follow are written only when
                // non-empty, each with its own leading comma.
                request.append(",\"dm_subject\":" + "\"" + escapeJsonText(data[5]) + "\"");
                if (!data[6].isEmpty())
                    request.append(",\"dm_status\":" + "\"" + data[6] + "\"");
                if (!data[8].isEmpty())
                    request.append(",\"is_ack\":" + "\"" + data[8] + "\"");
                if (!data[7].isEmpty())
                    request.append(",\"msg_content_type\":" + "\"" + data[7] + "\"");
                request.append("}}}");
                break;
            case 44: //add/remove pin from feed
            case 385:
                // Ids 44 and 385 read only data[3], the pin value, so the array still needs at
                // least four entries.
                request.append("{\"ms_request\":{\"feed\":{\"pin\":" + "\"" + data[3] + "\"");
                request.append("}}}");
                break;
            case 57:
                // transaction_id is always the fixed string 1, and the fields take their values
                // out of array order: device from data[0], e-mail from data[2], status from
                // data[1].
                request.append("{\"ms_request\":{" + "\"transaction_id\":" + "\"1\"");
                request.append(",");
                request.append("\"device_id\":" + "\"" + data[0] + "\"");
                request.append(",");
                request.append("\"email_id\":" + "\"" + data[2] + "\"");
                request.append(",");
                request.append("\"access\":{" + "\"status\":" + "\"" + data[1] + "\"");
                request.append("}}}");
                break;
            case 60: //idea
                // Idea submission: the transaction id from data[0] sits beside the idea object,
                // not inside it.
                request.append("{\"ms_request\":{\"transaction_id\":" + "\"" + data[0] + "\",");
                request.append("\"idea\":{");
                // The title goes through getRequiredValue, so a blank title is sent as an empty
                // object {} rather than an empty string.
                request.append("\"title\":" + getRequiredValue(data[1]) + ",");
                request.append("\"is_patentable\":" + "\"" + data[2] + "\",");
                // The optional group_id ends with its own comma because the tags field always
                // follows it, so the commas between fields stay balanced whether or not it is
                // present.
                if (data[7] != null && !data[7].isEmpty())
                    request.append("\"group_id\":\"" + data[7] + "\",");
                // Tags come from getRequiredArrayValues, so each tag is written unquoted and must
                // already be a JSON token; the description in data[4] is placed in quotes without
                // escaping.
                request.append("\"tags\":" + getRequiredArrayValues(data[3]) + ",");
                request.append("\"description\":" + "\"" + data[4] + "\",");
                // attachments is written raw with no trailing comma, because each optional field
                // after it starts with its own leading comma.
                request.append("\"attachments\":" + data[5]);
                if (data[8] != null && !data[8].isEmpty())
                    request.append(",\"hashtag_ids\":\"" + data[8] + "\"");
                if (data[9] != null && !data[9].isEmpty())
                    request.append(",\"category_ids\":\"" + data[9] + "\"");
                if (data[6] != null && !data[6].isEmpty())
                    request.append(",\"idea_campaign_id\":" + "\"" + data[6] + "\"");
                request.append("}}}");
                break;
            case 66:
                request.append("{\"ms_request\":{");
                request.append("\"userid\":" + "\"" + data[0] + "\",");
                request.append("\"sessionid\":" + "\"" + data[1] + "\",");
                request.append("\"xml\":" + "\"" + data[2] + "\",");
                // Same shape as the shared xml body, plus the ackbasedrequest flag taken from
                // data[5], so the array needs at least six entries.
                request.append("\"ackbasedrequest\":" + "\"" + data[5] + "\"");
                request.append("}}");
                break;
            case 68: //add feeds as discussion
                // Discussion feed in a group: attachments raw, then type, group id and visibility
                // from data[1] to data[3], and the body from data[4] escaped with escapeJsonText.
                request.append("{\"ms_request\":{\"feed\":{\"attachments\":");
                request.append(data[0] + ",");
                request.append("\"feed_type\":" + "\"" + data[1] + "\",");
                request.append("\"group_id\":" + "\"" + data[2] + "\",");
                request.append("\"visibility\":" + "\"" + data[3] + "\",");
                request.append("\"body\":" + "\"" + escapeJsonText(data[4]) + "\"");
                request.append(",\"gif_url\":" + "\"" + data[5] + "\"");
                // The optional fields are guarded by array length as well as emptiness, so callers
                // may pass six, seven or eight entries; ext_tags is written raw and
                // shared_in_conversations quoted.
                if (data.length > 6 && !data[6].isEmpty())
                    request.append("," + "\"ext_tags\":" + data[6]);
                if (data.length > 7 && !data[7].isEmpty())
                    request.append("," + "\"shared_in_conversations\":" + "\"" + data[7] + "\"");
                request.append("}}}");
                break;
            case 87:
                request.append("{\"ms_request\":{");
                // Attachment update: description from data[0] is tag-encoded but not escaped, tags
                // is quoted, and dimensions from data[2] is written raw as JSON.
                request.append("\"attachment\":{");
                request.append("\"description\":" + "\"" + Utility.encodeTags(data[0]) + "\",");
                request.append("\"tags\":" + "\"" + data[1] + "\",");
                request.append("\"dimensions\":" + data[2]);
                request.append("}}}");
                break;
            case 103: //create task
            case 104:
                // Ids 103 and 104 share this task body and read data[0] to data[17] without
                // guards, so at least eighteen entries are required; only ext_tags in data[18] is
                // optional.
                request.append("{\"ms_request\":{\"transaction_id\":" + "\"" + data[0] + "\",");
                request.append("\"task\":{");
                // Name, both units, due and visibility go through getRequiredValue, so each blank
                // one is sent as {} and each filled one as a quoted string.
                request.append("\"name\":" + getRequiredValue(data[1]) + ",");
                request.append("\"notes\":" + "\"" + data[2] + "\",");
                request.append("\"best_case\":" + "\"" + data[3] + "\",");
                request.append("\"best_case_unit\":" + getRequiredValue(data[4]) + ",");
                request.append("\"worst_case\":" + "\"" + data[5] + "\",");
                request.append("\"worst_case_unit\":" + getRequiredValue(data[6]) + ",");
                request.append("\"assigned_to\":");
                // getResponsibleRequestString returns null for no assignees, and string
                // concatenation writes that as the word null, which parses as a JSON null.
                request.append(getResponsibleRequestString(data[7]) + ",");
                request.append("\"due\":" + getRequiredValue(data[8]) + ",");
                request.append("\"due_on\":" + "\"" + data[9] + "\",");
                request.append("\"task_property_type_id\":" + "\"" + data[10] + "\",");
                request.append("\"visibility\":" + getRequiredValue(data[11]) + ",");
                // Reviewers arrive as an object, {"reviewer":4} or {"reviewer":[4,8]}, or as the
                // word null when the string was blank.
                request.append("\"reviewers\":" + getReviewerRequestString(data[12]) + ",");
                request.append("\"project_id\":" + "\"" + data[13] + "\",");
                request.append("\"from_feed_id\":" + "\"" + data[14] + "\",");
                request.append("\"task_property_priority_id\":" + "\"" + data[15] + "\",");
                request.append("\"milestone_id\":" + "\"" + data[16] + "\",");
                // attachments is the last fixed field and is written raw, so ext_tags, when
                // present, opens with its own comma.
                request.append("\"attachments\":" + data[17]);
                if (data.length > 18 && !data[18].isEmpty())
                    request.append("," + "\"ext_tags\":" + data[18]);
                request.append("}}}");
                break;
            case 106://comment tasks
                request.append("{\"ms_request\":{");
                request.append("\"task\":{");
                // The comment text in data[2] is escaped with escapeJsonValue, while the action in
                // data[1] goes through getRequiredValue, so a blank action becomes {}.
                request.append("\"id\":" + "\"" + data[0] + "\",");
                request.append("\"action\":" + getRequiredValue(data[1]) + ",");
                request.append("\"comment\":" + ("\"" + escapeJsonValue(data[2]) + "\""));
                request.append("}}}");
                break;
            case 109://Reorder Tasks
                request.append("{\"ms_request\":{\"tasks\":{");
                request.append("\"task\":[");
                // object must be a Vector of AdvancedTask, and the unchecked cast is why the
                // method suppresses that warning; data[0] is the bucket name stamped on every
                // entry, and the brackets around the entries are written here.
                request.append(buildTaskEntries((Vector<AdvancedTask>) object, data[0]));
                request.append("]");
                request.append("}}}");
                break;
            case 120: //Share Wall
                request.append("{\"ms_request\":{");
                // The comparison is exact and case-sensitive: only Team builds a team share, and
                // any other value builds a user share.
                if (data[0].equals("Team")) {
                    request.append("\"team_share\":");
                    // The team id from data[1] is written unquoted and the message is tag-encoded;
                    // data[3] gives the share type.
                    request.append("{\"id\":" + data[1] + "},");
                    request.append("\"message\":" + "\"" + Utility.encodeTags(data[2]) + "\",");
                    request.append("\"share_type\":" + "\"" + data[3] + "\"");
                } else {
                    request.append("\"user_share\":");
                    // The user branch reads five entries: ids from data[1] and e-mails from
                    // data[2] as quoted arrays, the role from data[3], and the message from
                    // data[4], which sits outside user_share.
                    request.append("{\"ids\":" + getRequiredArrayStringValues(data[1]) + ",");
                    request.append("\"email_ids\":" + getRequiredArrayStringValues(data[2]) + ",");
                    request.append("\"role_name\":" + "\"" + data[3] + "\"}");
                    request.append(",");
                    request.append("\"message\":" + "\"" + Utility.encodeTags(data[4]) + "\"");
                }
                request.append("}}");
                break;
            case 129: //add poll vote
                // Poll vote: the comment body is escaped with escapeJsonText and the chosen
                // response from data[1] is written as given.
                request.append("{\"ms_request\":{\"comment\":{\"body\":" + "\"" + escapeJsonText(data[0]) + "\",");
                request.append("\"response\":" + "\"" + data[1] + "\"");
                request.append("}}}");
                break;
            case 130:   // activity rsvp
                // Event RSVP: the user id and answer are written as given, and the note in data[2]
                // is escaped with escapeJsonValue.
                request.append("{\"ms_request\":{\"event\":{\"user_id\":" + "\"" + data[0] + "\",");
                request.append("\"rsvp\":" + "\"" + data[1] + "\",");
                request.append("\"note\":" + "\"" + escapeJsonValue(data[2]) + "\"");
                request.append("}}}");
                break;
            case 132:
                // client_id is always the fixed value android; the device token, app id and device
                // id come from data[0] to data[2].
                request.append("{\"ms_request\":{\"notification\":{");
                request.append("\"device_token\":\"" + data[0] + "\",");
                request.append("\"app_id\":\"" + data[1] + "\",");
                request.append("\"client_id\":\"" + "android" + "\",");
                request.append("\"device_id\":\"" + data[2] + "\",");
                // Exactly four entries send only is_active; any other length takes the full
                // settings block, which reads data[3] to data[20] and so needs at least twenty-one
                // entries.
                if (data.length == 4) {
                    request.append("\"settings\":{\"is_active\":\"" + data[3] + "\"");
                } else {
                    request.append("\"settings\":{\"is_active\":\"" + data[3] + "\",");
                    request.append("\"send_status_updates\":\"" + data[4] + "\",");
                    request.append("\"send_wall_updates\":\"" + data[5] + "\",");
                    request.append("\"send_direct_messages\":\"" + data[6] + "\",");
                    request.append("\"send_team_updates\":\"" + data[7] + "\",");
                    request.append("\"send_huddle_updates\":\"" + data[8] + "\",");
                    request.append("\"send_task_updates\":\"" + data[9] + "\",");
                    request.append("\"send_application_feeds\":\"" + data[10] + "\",");
                    request.append("\"send_file_updates\":\"" + data[11] + "\",");
                    request.append("\"send_team_chats\":\"" + data[12] + "\",");
                    request.append("\"send_private_chats\":\"" + data[13] + "\",");
                    request.append("\"silent_time_enabled\":\"" + data[14] + "\",");
                    request.append("\"silent_start_time\":\"" + data[15] + "\",");
                    request.append("\"silent_end_time\":\"" + data[16] + "\",");
                    request.append("\"time_zone_offset\":\"" + data[17] + "\",");
                    request.append("\"primary\":\"" + data[18] + "\",");
                    request.append("\"secondary\":\"" + data[19] + "\",");
                    request.append("\"mentions\":\"" + data[20] + "\"");
                }
                // Four closing braces end settings, notification, ms_request and the root object
                // in that order.
                request.append("}}}}");
                break;
            case 133: //RSVP Request
            case 417:
                request.append("{\"ms_request\":{\"notification\":{");
                request.append("\"device_token\":\"" + data[0] + "\",");
                request.append("\"app_id\":\"" + data[1] + "\",");
                request.append("\"client_id\":\"" + "android" + "\",");
                // The device id's closing quote is appended on the next line, so the value ends up
                // quoted like the fields before it.
                request.append("\"device_id\":\"" + data[2]);
                request.append("\"");
                request.append("}}}");
                break;
            case 134:   // duplicate invite
                // Invite resend: the note is escaped with escapeJsonValue, and the quoted id array
                // sits under an email object inside user, which is why four braces close the body.
                request.append("{\"ms_request\":{\"user\":{\"personal_note\":" + "\"" + escapeJsonValue(data[0]) + "\",");
                request.append("\"email\":{\"ids\":" + getRequiredArrayStringValues(data[1]));
                request.append("}}}}");
                break;
            case 163://add private note
                // Private note: data[1] is the description, escaped with escapeJsonText, and
                // data[2] the priority.
                request.append("{\"ms_request\":{\"todo\":{\"description\":" + "\"" + escapeJsonText(data[1]) + "\",");
                request.append("\"priority\":" + "\"" + data[2] + "\"");
                request.append("}}}");
                break;
            case 168:
                // The output order differs from the array order: priority is taken from data[4]
                // and position from data[3].
                request.append("{\"ms_request\":{\"todo\":{\"id\":\"" + data[1] + "\",");
                request.append("\"description\":" + "\"" + escapeJsonText(data[2]) + "\",");
                request.append("\"priority\":\"" + data[4] + "\",");
                request.append("\"position\":\"" + data[3] + "\"");
                request.append("}}}");
                break;
            case 172: //update todo
                request.append("{\"ms_request\":{\"todo\":{\"id\":\"" + data[1] + "\",");
                request.append("\"description\":" + "\"" + escapeJsonText(data[2]) + "\",");
                request.append("\"priority\":\"" + data[3] + "\",");
                request.append("\"is_pending\":\"" + data[4] + "\"");
                // With a sixth entry the due date from data[5] is written raw, so it must already
                // be a JSON value such as a quoted date string.
                if (data.length == 6)
                    request.append(",\"duedate\":" + data[5] + "");
                request.append("}}}");
                break;
            case 200:
            case 203:
                // Ids 200 and 203 share this simpler feed body: attachments raw, type, escaped
                // body and gif url, then ext_tags when a fifth entry is present and non-empty.
                request.append("{\"ms_request\":{\"feed\":{\"attachments\":");
                request.append(data[0] + ",");
                request.append("\"feed_type\":" + "\"" + data[1] + "\",");
                request.append("\"body\":" + "\"" + escapeJsonText(data[2]) + "\"");
                request.append(",\"gif_url\":" + "\"" + data[3] + "\"");
                if (data.length > 4 && !data[4].isEmpty())
                    request.append("," + "\"ext_tags\":" + data[4]);
                request.append("}}}");
                break;
            case 201:
            case 202:
            case 209:
            case 221:
                // Group feed body shared by four ids, with group id and visibility in data[2] and
                // data[3].
                request.append("{\"ms_request\":{\"feed\":{\"attachments\":" + data[0] + ",");
                request.append("\"feed_type\":" + "\"" + data[1] + "\",");
                request.append("\"group_id\":" + "\"" + data[2] + "\",");
                request.append("\"visibility\":" + "\"" + data[3] + "\",");
                // is_ack is placed before body and carries its own trailing comma, so leaving it
                // out does not leave a stray comma behind.
                if (data.length > 6 && !data[6].isEmpty())
                    request.append("\"is_ack\":" + "\"" + data[6] + "\",");
                request.append("\"body\":" + "\"" + escapeJsonText(data[4]) + "\"");
                request.append(",\"gif_url\":" + "\"" + data[5] + "\"");
                // ext_tags in data[7] is raw JSON and shared_in_conversations in data[8] is
                // quoted; both are skipped when the array is too short or the entry is empty.
                if (data.length > 7 && !data[7].isEmpty())
                    request.append(",\"ext_tags\":" + data[7]);
                if (data.length > 8 && !data[8].isEmpty())
                    request.append("," + "\"shared_in_conversations\":" + "\"" + data[8] + "\"");
                request.append("}}}");
                break;
            case 216: //message in chat
                // Chat message: the text in data[0] follows the RICH rule with data[6] as the
                // content type, and here the gif url is written only when non-empty.
                request.append("{\"ms_request\":{\"feed\":{");
                request.append("\"message\":" + (!data[6].isEmpty() ? ("\"" + (data[6].equals("RICH") ? data[0] : escapeJsonText(data[0])) + "\"") : ("\"" + escapeJsonText(data[0]) + "\"")));
                if (!data[5].isEmpty())
                    request.append(",\"gif_url\":" + "\"" + data[5] + "\"");
                if (!data[6].isEmpty())
                    request.append(",\"msg_content_type\":" + "\"" + data[6] + "\"");
                request.append("}}}");
                break;
            case 219: //add comments in a reply
                request.append("{\"ms_request\":{\"comment\":{");
                // Reply comment: the text in data[0] follows the RICH rule with data[3] as the
                // content type, and the gif url comes from data[2] only when non-empty.
                request.append("\"comment\":" + (!data[3].isEmpty() ? ("\"" + (data[3].equals("RICH") ? data[0] : escapeJsonText(data[0])) + "\"") : ("\"" + escapeJsonText(data[0]) + "\"")));
                if (!data[2].isEmpty())
                    request.append(",\"gif_url\":" + "\"" + data[2] + "\"");
                if (!data[3].isEmpty())
                    request.append(",\"msg_content_type\":" + "\"" + data[3] + "\"");
                request.append("}}}");
                break;
            case 220:
                request.append("{\"ms_request\":{");
                request.append("\"feed\":{");
                request.append("\"attachments\":");
                request.append(data[0] + ",");
                // Recipients in data[1] go through the comma-delimited helper, so each id is
                // trimmed before it is quoted.
                request.append("\"users\":" + getRequiredArrayStringValues(data[1], ",") + ",");
                request.append("\"feed_type\":" + "\"" + data[2] + "\",");
                request.append("\"body\":" + "\"" + escapeJsonText(data[3]) + "\"");
                request.append("}}}");
                break;
            case 226:   // check for upgrade
                // Upgrade check: app version, app type, device identifier, domain url, OS version
                // and e-mail, all written as given.
                request.append("{\"ms_request\":{\"check_for_upgrade\":{\"app_version\":" + "\"" + data[0] + "\",");
                request.append("\"app_type\":" + "\"" + data[1] + "\",");
                request.append("\"mac_id\":" + "\"" + data[2] + "\",");
                request.append("\"domain_url\":" + "\"" + data[3] + "\",");
                request.append("\"os_version\":" + "\"" + data[4] + "\",");
                request.append("\"email_id\":" + "\"" + data[5] + "\"");
                request.append("}}}");
                break;
            case 252:
                request.append("{\"ms_request\":{\"user\":{\"email\":" + "\"" + data[0] + "\"");
                request.append("}}}");
                break;
            case 253:   // change password
            case 288:
                // Ids 253 and 288 send the old and new passwords escaped with escapeJsonValue, so
                // a quote or backslash in a password is carried through intact.
                request.append("{\"ms_request\":{\"user\":{\"api_key\":" + "\"" + data[0] + "\",");
                request.append("\"old_password\":" + "\"" + escapeJsonValue(data[1]) + "\",");
                request.append("\"new_password\":" + "\"" + escapeJsonValue(data[2]) + "\"");
                request.append("}}}");
                break;
            case 254:
                // These fields sit directly under ms_request with no user object around them,
                // unlike the other account bodies.
                request.append("{\"ms_request\":{\"api_key\":" + "\"" + data[0] + "\",");
                request.append("\"email\":" + "\"" + data[1] + "\",");
                request.append("\"client_id\":" + "\"" + data[2] + "\",");
                request.append("\"name\":" + "\"" + data[3] + "\",");
                request.append("\"oc_domain_url\":" + "\"" + data[4] + "\"");
                request.append("}}");
                break;
            case 257://conversation
                // Only data[1], the other user's id, is read, so the array needs at least two
                // entries.
                request.append("{\"ms_request\":{\"chat\":{\"user_id\":" + "\"" + data[1] + "\"");
                request.append("}}}");
                break;
            case 261: // join group
                request.append("{\"ms_request\":{\"conversation\":{");
                // Members are sent as two quoted arrays, ids from data[0] and e-mails from
                // data[1]; invite text and name are tag-encoded.
                request.append("\"add_member_ids\":" + getRequiredArrayStringValues(data[0]) + ",");
                request.append("\"member_email_ids\":" + getRequiredArrayStringValues(data[1]) + ",");
                request.append("\"invite_msg\":" + "\"" + Utility.encodeTags(data[2]) + "\"" + ",");
                request.append("\"msg_attachment_id\":" + "\"" + data[3] + "\"" + ",");
                request.append("\"name\":" + "\"" + Utility.encodeTags(data[4]) + "\"" + ",");
                request.append("\"conv_image_url\":" + "\"" + data[5] + "\"" + ",");
                // conv_image_id reuses data[3], the same value sent as msg_attachment_id.
                request.append("\"conv_image_id\":" + "\"" + data[3] + "\"" + ",");
                request.append("\"ack_type\":" + "\"" + data[6] + "\"");
                request.append("}}}");
                break;
            case 262:
                // Group rename: the name is tag-encoded and convId from data[1] is written as
                // given.
                request.append("{\"ms_request\":{\"group\":{\"name\":" + "\"" + Utility.encodeTags(data[0]) + "\",");
                request.append("\"convId\":" + "\"" + data[1] + "\"");
                request.append("}}}");
                break;
            case 266:   // name = 0, work_mobile = 1, about_me = 4
                request.append("{\"ms_request\":{\"user\":{\"name\":");
                // The name is escaped by hand: backslashes are doubled first, then replaceAll puts
                // a backslash before each quote. Because replaceAll treats backslashes in its
                // replacement specially, the source needs four of them plus an escaped quote to
                // insert one backslash and a quote, so Jo"e is sent as Jo\"e.
                request.append("\"" + data[0].replace("\\", "\\\\").replaceAll("\"", "\\\\\"") + "\", ");
                request.append("\"work\":{\"mobile\":");
                request.append("\"" + data[1] + "\"}, \"about_me\":");
                // about_me comes from data[4] and goes through escapeJsonText, so line breaks and
                // tabs in it are escaped too, which the name above does not get.
                request.append("\"" + escapeJsonText(data[4]) + "\"");
                request.append("}}}");
                break;
            case 267: // remove group from chat
                request.append("{\"ms_request\":{\"conversation\":{");
                // Removing a group from chat sends only the two member lists, ids from data[0] and
                // e-mails from data[1].
                request.append("\"add_member_ids\":" + getRequiredArrayStringValues(data[0]) + ",");
                request.append("\"member_email_ids\":" + getRequiredArrayStringValues(data[1]));
                request.append("}}}");
                break;
            case 271:
                // Sets a conversation's other_member_invite flag from data[0].
                request.append("{\"ms_request\":{\"conversation\":{\"other_member_invite\":" + "\"" + data[0] + "\"");
                request.append("}}}");
                break;
            case 273:
                request.append("{\"ms_request\":{\"conversation\":{");
                // Both add lists are sent as empty arrays and only remove_member_ids comes from
                // data[0].
                request.append("\"add_member_ids\":" + getRequiredArrayStringValues("") + ",");
                request.append("\"member_email_ids\":" + getRequiredArrayStringValues("") + ",");
                request.append("\"remove_member_ids\":" + getRequiredArrayStringValues(data[0]));
                request.append("}}}");
                break;
            case 279:
            case 683:
                request.append("{\"ms_request\":{");
                // conversation_msg_id is written unquoted, so data[0] must be a number or other
                // JSON token; the other three values are quoted.
                request.append("\"conversation_msg_id\":" + data[0] + ",");
                request.append("\"initials\":" + "\"" + data[1] + "\", ");
                request.append("\"is_https\":" + "\"" + data[2] + "\", ");
                request.append("\"conversation_id\":" + "\"" + data[3] + "\"");
                request.append("}}");
                break;
            case 285:
                request.append("{\"ms_request\":{");
                request.append("\"conversation\":{");
                // Sends a single message id from data[0] under conversation.
                request.append("\"msg_id\":" + "\"" + data[0] + "\"");
                request.append("}}}");
                break;
            case 286: //conversation mute
                request.append("{\"ms_request\":{");
                request.append("\"conversation\":{");
                // Mute window: start, end and time-zone offset are all quoted strings from data[0]
                // to data[2].
                request.append("\"mute_start_time\":\"" + data[0] + "\",");
                request.append("\"mute_end_time\":\"" + data[1] + "\",");
                request.append("\"time_zone_offset\":\"" + data[2] + "\"");
                request.append("}}}");
                break;
            case 299:
                request.append("{\"ms_request\":{");
                // Unlike the shared xml body, this one carries an other user id and a message id,
                // in the order user, other user, session, message.
                request.append("\"userid\":" + "\"" + data[0] + "\",");
                request.append("\"otheruserid\":" + "\"" + data[1] + "\",");
                request.append("\"sessionid\":" + "\"" + data[2] + "\",");
                request.append("\"messageid\":" + "\"" + data[3] + "\"");
                request.append("}}");
                break;
            case 303:
                // Device status update: same identity fields as the login body but without
                // credentials, plus is_active from data[5].
                request.append("{\"ms_request\":{\"user\":{\"api_key\":" + "\"" + data[0] + "\",");
                request.append("\"current_version\":" + "\"" + data[1] + "\",");
                request.append("\"device_id\":" + "\"" + data[2] + "\",");
                request.append("\"device_token\":" + "\"" + data[3] + "\",");
                request.append("\"client_id\":" + "\"" + data[4] + "\",");
                request.append("\"is_active\":" + "\"" + data[5] + "\",");
                request.append("\"app_id\":" + "\"" + data[6] + "\"");
                request.append("}}}");
                break;
            case 323: //add channel comment - mobile
                // Channel comment: parent_id comes before the body here, and the RICH test on
                // data[4] is guarded by array length, so four-entry arrays still work and get an
                // escaped body.
                request.append("{\"ms_request\":{\"comment\":{\"attachments\":" + data[0] + ",");
                request.append("\"parent_id\":" + "\"" + data[2] + "\",");
                request.append("\"body\":" + ((data.length > 4 && !data[4].isEmpty()) ? ("\"" + (data[4].equals("RICH") ? data[1] : escapeJsonText(data[1])) + "\"") : ("\"" + escapeJsonText(data[1]) + "\"")));
                request.append(",\"gif_url\":" + "\"" + data[3] + "\"");
                if (data.length > 4 && !data[4].isEmpty())
                    request.append(",\"msg_content_type\":" + "\"" + data[4] + "\"");
                request.append("}}}");
                break;
            case 329:
                // Sends just the api_key and e-mail under ms_request.
                request.append("{\"ms_request\":{\"api_key\":" + "\"" + data[0] + "\",");
                request.append("\"email\":" + "\"" + data[1] + "\"");
                request.append("}}");
                break;
            case 331: //create poll
                // Poll creation: the message is escaped with escapeJsonText and data[1] to data[8]
                // are written as given, with data[6] holding the custom labels as one quoted
                // string.
                request.append("{\"ms_request\":{\"feed\":{\"message\":" + "\"" + escapeJsonText(data[0]) + "\",");
                request.append("\"project_id\":" + "\"" + data[1] + "\",");
                request.append("\"feed_type\":" + "\"" + data[2] + "\",");
                request.append("\"visibility\":" + "\"" + data[3] + "\",");
                request.append("\"allow_multiple_vote\":" + "\"" + data[4] + "\",");
                request.append("\"close_poll_time\":" + "\"" + data[5] + "\",");
                request.append("\"custom_labels\":" + "\"" + data[6] + "\",");
                request.append("\"is_custom_label\":" + "\"" + data[7] + "\",");
                request.append("\"allow_comment\":" + "\"" + data[8] + "\",");
                // notify_all ends with its own comma so attachments can always follow; data[10] is
                // read unguarded, so eleven entries are required.
                if (!data[10].isEmpty())
                    request.append("\"notify_all\":" + "\"" + data[10] + "\",");
                request.append("\"attachments\":" + data[9]);
                if (data.length > 11 && !data[11].isEmpty())
                    request.append("," + "\"ext_tags\":" + data[11]);
                // result_format is added only when the array holds exactly thirteen entries and
                // the last one is non-empty.
                if (data.length == 13 && !data[12].isEmpty())
                    request.append("," + "\"result_format\":" + "\"" + data[12] + "\"");
                request.append("}}}");
                break;
            case 332: //edit poll - mobile
                // Poll edit: the message is tag-encoded, and notify and result_format are added
                // only when present.
                request.append("{\"ms_request\":{\"feed\":{\"allow_comment\":\"" + data[0] + "\",");
                request.append("\"message\":\"" + Utility.encodeTags(data[1]) + "\"");
                request.append(",");
                request.append("\"close_poll_time\":" + "\"" + data[2] + "\"");
                if (data.length > 3 && data[3] != null && !data[3].isEmpty())
                    request.append("," + "\"notify\":" + "\"" + data[3] + "\"");
                if (data.length > 4 && !data[4].isEmpty())
                    request.append("," + "\"result_format\":" + "\"" + data[4] + "\"");
                request.append("}}}");
                break;
            case 335: //add members to conversation, with user, member and channel member options
                // Like the earlier member-add body but with group_ids added in data[2], which
                // shifts the later fields by one; conv_image_id again repeats the attachment id,
                // now in data[4].
                request.append("{\"ms_request\":{\"conversation\":{");
                request.append("\"add_member_ids\":" + getRequiredArrayStringValues(data[0]) + ",");
                request.append("\"member_email_ids\":" + getRequiredArrayStringValues(data[1]) + ",");
                request.append("\"group_ids\":" + getRequiredArrayStringValues(data[2]) + ",");
                request.append("\"invite_msg\":" + "\"" + Utility.encodeTags(data[3]) + "\"" + ",");
                request.append("\"msg_attachment_id\":" + "\"" + data[4] + "\"" + ",");
                request.append("\"name\":" + "\"" + Utility.encodeTags(data[5]) + "\"" + ",");
                request.append("\"conv_image_url\":" + "\"" + data[6] + "\"" + ",");
                request.append("\"conv_image_id\":" + "\"" + data[4] + "\"" + ",");
                request.append("\"ack_type\":" + "\"" + data[7] + "\"");
                request.append("}}}");
                break;
            case 336:
                request.append("{\"ms_request\":{\"user\":{");
                // User ids go in as a quoted array and the personal note is escaped with
                // escapeJsonValue.
                request.append("\"user_ids\":" + getRequiredArrayStringValues(data[0]) + ",");
                request.append("\"personal_note\":" + "\"" + escapeJsonValue(data[1]) + "\"");
                request.append("}}}");
                break;
            case 340: //create post
            {
                // Post creation reads data[0] to data[9] unguarded, so at least ten entries are
                // needed; every later field is optional and guarded by array length.
                request.append("{\"ms_request\":{\"post\":{");
                request.append("\"attachments\":" + data[0] + ",");
                request.append("\"title\":" + "\"" + Utility.encodeTags(data[1]) + "\"");
                request.append(",");
                request.append("\"description\":");
                String description;
                // A description that begins with a div carrying the data-reactroot attribute is
                // taken as markup and passed through JSONObject.quote, which adds its own quotes
                // and keeps the markup as is; any other text is escaped with escapeJsonText and
                // quoted by hand.
                if (data.length > 3 && data[2].startsWith("<div data-reactroot="))
                    description = JSONObject.quote(data[2]);
                else
                    description = "\"" + escapeJsonText(data[2]) + "\"";
                request.append(description);
                request.append(",");
                request.append("\"conversation_id\":" + "\"" + data[3] + "\",");
                request.append("\"comments_enabled\":" + "\"" + data[4] + "\",");
                request.append("\"must_read\":" + "\"" + data[5] + "\",");
                request.append("\"must_read_ack_option\":" + "\"" + data[6] + "\",");
                request.append("\"is_announcement\":" + "\"" + data[7] + "\",");
                request.append("\"expire_option\":" + "\"" + data[8] + "\",");
                request.append("\"expire_on\":" + "\"" + data[9] + "\"");
                // cc_id is appended whenever an eleventh entry exists, even when it is empty,
                // unlike most optional fields here.
                if (data.length > 10)
                    request.append(",\"cc_id\":" + "\"" + data[10] + "\"");
                if (data.length > 11 && !data[11].isEmpty())
                    request.append(",\"post_content_type\":" + "\"" + data[11] + "\"");
                if (data.length > 12 && !data[12].isEmpty())
                    request.append(",\"voice_enabled\":" + "\"" + data[12] + "\"");
                if (data.length > 13 && !data[13].isEmpty())
                    request.append(",\"status\":" + "\"" + data[13] + "\"");
                if (data.length > 14 && !data[14].isEmpty())
                    request.append(",\"schedule_date\":" + "\"" + data[14] + "\"");
                if (data.length > 15 && !data[15].isEmpty())
                    request.append(",\"schedule_time\":" + "\"" + data[15] + "\"");
                if (data.length > 16 && !data[16].isEmpty())
                    request.append(",\"archive_option\":" + "\"" + data[16] + "\"");
                if (data.length > 17 && !data[17].isEmpty())
                    request.append(",\"archived_on\":" + "\"" + data[17] + "\"");
                // category_ids is appended whenever the entry is non-null, so an empty string is
                // still sent as "".
                if (data.length > 18 && data[18] != null)
                    request.append(",\"category_ids\":" + "\"" + data[18] + "\"");
                if (data.length > 19 && data[19] != null && !data[19].isEmpty())
                    request.append(",\"featured_image\":" + "\"" + data[19] + "\"");
                // delivery_settings, like icon_properties below, is written raw and must already
                // be JSON text such as an object.
                if (data.length > 20 && data[20] != null && !data[20].isEmpty())
                    request.append(",\"delivery_settings\":" + data[20]);
                if (data.length > 21 && data[21] != null && !data[21].isEmpty())
                    request.append(",\"alert_title_color\":" + "\"" + data[21] + "\"");
                if (data.length > 22 && data[22] != null && !data[22].isEmpty())
                    request.append(",\"category\":" + "\"" + data[22] + "\"");
                if (data.length > 23 && data[23] != null && !data[23].isEmpty())
                    request.append(",\"icon_properties\":" + data[23]);
                // The acknowledgement title and description are sent only when
                // must_read_ack_option in data[6] is exactly ACK, and both are escaped with
                // escapeJsonText.
                if (data[6].equals("ACK")) {
                    if (data.length > 24 && data[24] != null && !data[24].isEmpty())
                        request.append(",\"ack_title\":\"" + escapeJsonText(data[24]) + "\"");
                    if (data.length > 25 && data[25] != null && !data[25].isEmpty())
                        request.append(",\"ack_description\":\"" + escapeJsonText(data[25]) + "\"");
                }
                if (data.length > 26 && data[26] != null)
                    request.append(",\"hashtag_ids\":" + "\"" + data[26] + "\"");
                // created_from is always M; the spaces around the colon are JSON whitespace and do
                // not change the value.
                request.append(",\"created_from\" : \"M\"");
                request.append("}}}");
                break;
            }
            case 347://Like Feed and Attachment - mobile
                // Like request: the id and type of the liked item from data[0] and data[1],
                // directly under ms_request.
                request.append("{\"ms_request\":{\"likeable_id\":" + "\"" + data[0] + "\",");
                request.append("\"likeable_type\":" + "\"" + data[1] + "\"");
                request.append("}}");
                break;
            case 352:
                request.append("{\"ms_request\":{");
                // Four entries select the mobile file-save layout; any other length takes the else
                // branch with a numeric folder id and notify set to 1.
                if (data.length == 4) {
                    // data[0] picks the target: N for the personal folder type, a C: prefix for a
                    // conversation, and anything else is written raw as a folder id.
                    if (data[0].equals("N")) {
                        request.append("\"from_mobile\":" + "\"true\"," + "\"folder_type\":");
                        request.append("\"N\"");
                    } else if (data[0].startsWith("C:")) {
                        // "C:<id>" targets the files of a conversation
                        request.append("\"from_mobile\":");
                        request.append("\"true\",");
                        request.append("\"folder_type\":");
                        request.append("\"C\",");
                        // The conversation id is everything after the first colon, so C:42 sends
                        // "42".
                        request.append("\"conversation_id\":" + "\"" + data[0].substring(data[0].indexOf(":") + 1) + "\"");
                    } else {
                        request.append("\"folder_id\":");
                        request.append(data[0]);
                    }
                    request.append(",\"file_ids\":" + "\"" + data[1] + "\",");
                    // Only one of the two optional raw blocks is sent: dimentions from data[2]
                    // when non-empty, otherwise comment from data[3] when that one is non-empty;
                    // each keeps a trailing comma so notify can follow.
                    if (!data[2].isEmpty()) {
                        request.append("\"dimentions\":");
                        request.append(data[2]);
                        request.append(",");
                    } else if (!data[3].isEmpty()) {
                        request.append("\"comment\":");
                        request.append(data[3]);
                        request.append(",");
                    }
                    // notify is 0 in this layout and 1 in the other one.
                    request.append("\"notify\":");
                    request.append(0);
                } else {
                    // Here data[2] becomes a quoted description inside a dimentions object with an
                    // empty tag, and data[3] a quoted comment, both written without escaping.
                    request.append("\"folder_id\":");
                    request.append(data[0]);
                    request.append(",");
                    request.append("\"file_ids\":" + "\"" + data[1] + "\",");
                    request.append("\"dimentions\":{\"description\":\"");
                    request.append(data[2] + "\",\"tag\":\"\"}," + "\"comment\":\"");
                    request.append(data[3]);
                    request.append("\",");
                    request.append("\"notify\":");
                    request.append(1);
                }
                request.append("}}");
                break;
            case 353: // delete the emails (conv msg ids)
                request.append("{\"ms_request\":{\"conversation\":{");
                request.append("\"msg_id\":");
                // Message ids to delete are split on commas with the delimiter helper and sent as
                // a quoted array.
                request.append(getRequiredArrayStringValues(data[0], ","));
                request.append("}}}");
                break;
            case 367:
                request.append("{\"ms_request\":{");
                request.append("\"feed\":{");
                // Feed message edit: id and type as given, and the new message escaped with
                // escapeJsonValue.
                request.append("\"id\":" + "\"" + data[0] + "\",");
                request.append("\"type\":" + "\"" + data[1] + "\",");
                request.append("\"message\":" + "\"" + escapeJsonValue(data[2]) + "\"");
                request.append("}}}");
                break;
            case 369:
                request.append("{\"ms_request\":{\"files\":{");
                // Source ids go in as a quoted array and the destination from data[1] as one
                // quoted value; the folder move below has the same shape.
                request.append("\"source\":" + getRequiredArrayStringValues(data[0]) + ",");
                request.append("\"destination\":\"" + data[1] + "\"");
                request.append("}}}");
                break;
            case 371:
                request.append("{\"ms_request\":{\"file\":{");
                // File rename: the new name is tag-encoded and quoted.
                request.append("\"name\":\"" + Utility.encodeTags(data[0]) + "\"");
                request.append("}}}");
                break;
            case 372:
                request.append("{\"ms_request\":{\"folder\":{");
                // New folder: name and parent id are written as given.
                request.append("\"name\":\"" + data[0] + "\",");
                request.append("\"parent\":\"" + data[1] + "\"");
                request.append("}}}");
                break;
            case 373:
                request.append("{\"ms_request\":{\"folders\":{");
                // Same body as the file move, under a folders key.
                request.append("\"source\":" + getRequiredArrayStringValues(data[0]) + ",");
                request.append("\"destination\":\"" + data[1] + "\"");
                request.append("}}}");
                break;
            case 376:
                request.append("{\"ms_request\":{\"folder\":{");
                // Folder rename: the new name is tag-encoded like the file rename.
                request.append("\"name\":\"" + Utility.encodeTags(data[0]) + "\"");
                request.append("}}}");
                break;
            case 386:
                // The icon block is added only when the color in data[2] is non-empty; its class
                // comes from data[3], so a fourth entry is needed then.
                request.append("{\"ms_request\":{" + "\"id\":\"" + data[0] + "\",");
                request.append("\"title\":\"" + data[1] + "\"");
                if (!data[2].isEmpty())
                    request.append(",\"icon_properties\": {\"class\":\"" + data[3] + "\",\"background-color\":\"" + data[2] + "\"}");
                request.append("}}");
                break;
            case 392:
                // Wiki request with wiki, parent and project ids as quoted strings.
                request.append("{\"ms_request\":{" + "\"wiki_id\":\"" + data[0] + "\",");
                request.append("\"parent_id\":\"" + data[1] + "\",");
                request.append("\"project_id\":\"" + data[2] + "\"");
                request.append("}}");
                break;
            case 393:
                // Sends only the wiki id from data[0].
                request.append("{\"ms_request\":{" + "\"wiki_id\":\"" + data[0] + "\"");
                request.append("}}");
                break;
            case 396:
                // data[0] names the only key inside data and data[1] is its raw JSON value; isEnd
                // from data[2] is raw as well.
                request.append("{\"ms_request\":{" + "\"data\":{" + "\"" + data[0] + "\":");
                request.append(data[1] + "}," + "\"isEnd\":");
                request.append(data[2]);
                // When data[4] is true, }, closes ms_request and isRetake is written beside it at
                // the top level before the root closes; otherwise }} closes ms_request and the
                // root. data[4] is read in both paths, so five entries are required.
                if (data[4].equals("true")) {
                    request.append("},");
                    request.append("\"isRetake\":");
                    request.append(data[4]);
                    request.append("}");
                } else {
                    request.append("}}");
                }
                break;
            case 399:
                // Same data and isEnd shape as the previous case, with no retake option.
                request.append("{\"ms_request\":{" + "\"data\":{" + "\"" + data[0] + "\":");
                request.append(data[1] + "}," + "\"isEnd\":");
                request.append(data[2]);
                request.append("}}");
                break;
            case 408:
                // Sends the domain id and e-mail inside user.
                request.append("{\"ms_request\":{\"user\":{\"domain_id\":" + "\"" + data[0] + "\",");
                request.append("\"email_id\":" + "\"" + data[1] + "\"");
                request.append("}}}");
                break;
            case 416:   //reminder settings
                // Only data[1] is read, as the mobile notification flag for reminders.
                request.append("{\"ms_request\":{\"reminder_setting\":{\"is_notification_on_mobile\":" + "\"" + data[1] + "\"");
                request.append("}}}");
                break;
            case 418://Update Notification Settings
                // client_id is fixed to android; notify_on_mobile is quoted while the other three
                // settings are written raw, so data[4] to data[6] must be JSON literals such as
                // true or false.
                request.append("{\"ms_request\":{\"notification\":{");
                request.append("\"device_token\":\"" + data[0] + "\",");
                request.append("\"app_id\":\"" + data[1] + "\",");
                request.append("\"client_id\":\"" + "android" + "\",");
                request.append("\"device_id\":\"" + data[2] + "\",");
                request.append("\"settings\":{");
                request.append("\"notify_on_mobile\":\"" + data[3] + "\",");
                request.append("\"reminder_notify_on_mobile\":" + data[4] + ",");
                request.append("\"send_private_chats\":" + data[5] + ",");
                request.append("\"send_team_chats\":" + data[6]);
                request.append("}}}}");
                break;
            case 419:
                // Sets the conversation's im_permission from data[0].
                request.append("{\"ms_request\":{\"conversation\":{\"im_permission\":" + "\"" + data[0] + "\"");
                request.append("}}}");
                break;
            case 421:
                // Sends one tag-encoded message string directly under ms_request.
                request.append("{\"ms_request\":{\"message\":");
                request.append("\"" + Utility.encodeTags(data[0]) + "\"");
                request.append("}}");
                break;
            case 422:
                // TextUtils.join puts every data entry between the brackets, comma-separated and
                // unquoted, so the entries must be JSON tokens; entries 5 and 9 give [5,9], and an
                // empty array gives [].
                request.append("{\"ms_request\":{\"user_ids\":");
                request.append("[" + TextUtils.join(",", data) + "]");
                request.append("}}");
                break;
            case 425: //Update user locale
                request.append("{\"ms_request\":{\"user_locale\":");
                request.append("\"" + data[0] + "\"");
                request.append("}}");
                break;
            case 427:
                // add_member_ids is a single space in quotes rather than an array, and both other
                // lists are empty arrays; the admin action marks data[0] with user type G.
                request.append("{\"ms_request\":{\"conversation\":{\"add_member_ids\":");
                request.append("\" \",");
                request.append("\"member_email_ids\":" + getRequiredArrayStringValues("") + ",");
                request.append("\"remove_member_ids\":" + getRequiredArrayStringValues("") + ",");
                request.append("\"team_admin_action\":{\"user_id\":" + "\"" + data[0] + "\",");
                request.append("\"user_type\":" + "\"G\"");
                request.append("}}}}");
                break;
            case 431:
                // Same body as the previous case except that user type is B.
                request.append("{\"ms_request\":{\"conversation\":{\"add_member_ids\":");
                request.append("\" \",");
                request.append("\"member_email_ids\":" + getRequiredArrayStringValues("") + ",");
                request.append("\"remove_member_ids\":" + getRequiredArrayStringValues("") + ",");
                request.append("\"team_admin_action\":{\"user_id\":" + "\"" + data[0] + "\",");
                request.append("\"user_type\":" + "\"B\"");
                request.append("}}}}");
                break;
            case 433:
                // data[0] is used as the key of the inner object; name and description are
                // tag-encoded and the other fields are written as given.
                request.append("{\"ms_request\":{\"" + data[0] + "\":{");
                request.append("\"name\":\"" + Utility.encodeTags(data[1]) + "\",");
                request.append("\"description\":\"" + Utility.encodeTags(data[2]) + "\",");
                request.append("\"conv_image_url\":\"" + data[3] + "\",");
                request.append("\"privacy_type\":\"" + data[4] + "\",");
                request.append("\"default_member_role\":\"" + data[5] + "\",");
                request.append("\"start_date\":\"" + data[6] + "\",");
                request.append("\"completion_date\":\"" + data[7] + "\"");
                request.append("}}}");
                break;
            case 435:
                // Same join rule as the user-id list: all data entries go between brackets
                // unquoted.
                request.append("{\"ms_request\":{\"module\":");
                request.append("[" + TextUtils.join(",", data) + "]");
                request.append("}}");
                break;
            case 436:
                // The body is a bare JSON array with no ms_request wrapper, and data[0] supplies
                // everything inside the brackets.
                request.append("[");
                request.append(data[0]);
                request.append("]");
                break;
            case 438:
                // data[0] names the profile section and data[1] is its raw content; under three
                // entries it is wrapped in braces as an object, otherwise in brackets as an array,
                // and the third entry's value is never looked at.
                if (data.length < 3)
                    request.append("{\"ms_request\" : {\"full_profile\" : {\"" + data[0] + "\":" + "{" + data[1] + "}");
                else
                    request.append("{\"ms_request\" : {\"full_profile\" : {\"" + data[0] + "\":" + "[" + data[1] + "]");
                request.append("}}}");
                break;
            case 439:
                request.append("{\"ms_request\":{\"feed\":{");
                request.append("\"enable_news_feed_filter\":");
                // Appends the boolean from equals, so the flag is the unquoted word true only for
                // the exact text true and false for anything else.
                request.append(data[0].equals("true"));
                // More than two entries add the custom filter block, which reads data[1] to
                // data[6], so seven entries are needed then.
                if (data.length > 2) {
                    request.append("," + "\"custom_feed_setting\":{");
                    request.append("\"my_primary_feeds\":\"" + data[1] + "\",");
                    request.append("\"my_secondary_feeds\":\"" + data[2] + "\",");
                    request.append("\"primary_only\":\"" + data[3] + "\",");
                    request.append("\"secondary_only\":\"" + data[4] + "\",");
                    request.append("\"mentions\":\"" + data[5] + "\",");
                    request.append("\"pinned\":\"" + data[6] + "\"");
                    request.append("}");
                }
                request.append("}}}");
                break;
            case 441:
                // Sets can_view_member from data[0].
                request.append("{\"ms_request\":{\"conversation\":{\"can_view_member\":" + "\"" + data[0] + "\"");
                request.append("}}}");
                break;
            case 442:
                // is_domain_url is always sent as the string true beside the e-mail.
                request.append("{\"ms_request\":{\"email\":" + "\"" + data[0] + "\",");
                request.append("\"is_domain_url\":\"true\"");
                request.append("}}");
                break;
            case 443:
                // The terms flag in data[0] is written raw, so it must be a JSON literal such as
                // true.
                request.append("{\"ms_request\" : {\"user\" : {\"tos_accepted\": " + data[0] + "}}}");
                break;
            case 444:
                // Sets important_msg_sender from data[0].
                request.append("{\"ms_request\":{\"conversation\":{\"important_msg_sender\":" + "\"" + data[0] + "\"");
                request.append("}}}");
                break;
            case 449:
                // New to-do section: six quoted fields from data[0] to data[5], with the share
                // users as one string.
                request.append("{\"ms_request\" :{ \"todo_section\":{\"priority_name\":\"" + data[0]
                        + "\",\"description\":\"" + data[1]
                        + "\",\"color\":\"" + data[2]
                        + "\",\"share_with\":\"" + data[3]
                        + "\",\"is_enable\":\"" + data[4]
                        + "\",\"share_users\":\"" + data[5] + "\"}}}");
                break;
            case 450:
                // Same fields as the new section, plus the section id taken from data[6] and
                // written first.
                request.append("{\"ms_request\" :{ \"todo_section\":{\"id\":\"" + data[6]
                        + "\",\"priority_name\":\"" + data[0]
                        + "\",\"description\":\"" + data[1]
                        + "\",\"color\":\"" + data[2]
                        + "\",\"share_with\":\"" + data[3]
                        + "\",\"is_enable\":\"" + data[4]
                        + "\",\"share_users\":\"" + data[5] + "\"}}}");
                break;
            case 451:
                // data[0] is written inside the indexes braces as it is, so it must be the
                // key-value text of an object.
                request.append("{\"ms_request\":{\"todo_section\":{\"indexes\":{" + data[0] + "}}}}");
                break;
            case 455://Update Push Notification Settings
                // The leading space in the literal is whitespace outside the JSON value and does
                // not affect parsing.
                request.append(" {\"ms_request\":{\"team\":{\"notify_on_mobile\":\"" + data[0] + "\"}}}");
                break;
            case 457: //Accept Invitation
                // Invitation reply: five quoted fields from data[0] to data[4].
                request.append("{\"ms_request\":{");
                request.append("\"conversation\":{");
                request.append("\"is_accept\":" + "\"" + data[0] + "\",");
                request.append("\"user_queue_id\":" + "\"" + data[1] + "\",");
                request.append("\"notification_id\":" + "\"" + data[2] + "\",");
                request.append("\"generate_feed\":" + "\"" + data[3] + "\",");
                request.append("\"user_id\":" + "\"" + data[4] + "\"");
                request.append("}}}");
                break;
            case 473:
                // The recognition id in data[1] is written unquoted; tags, notify_followers and
                // ext_tags each end with a comma so message always closes the award object, and
                // category from data[5] sits beside award.
                request.append("{\"ms_request\":" + "{\"award\":{\"for\":\"");
                request.append(data[0]); //User Id or Group Id
                request.append("\",");
                request.append("\"recognition_id\": ");
                request.append(data[1]); // Award Id
                request.append(",");
                request.append("\"conversation_id\":\"");
                request.append(data[2]); // Group Id
                request.append("\",");
                request.append("\"colleagues\":\"");
                request.append(data[3]); // User Str
                request.append("\",");
                // data[6] and data[7] are read without a length check, so eight entries are needed
                // even when both are empty.
                if (data[6] != null && !data[6].isEmpty())
                    request.append("\"tags\":\"" + data[6] + "\",");
                if (data[7] != null && !data[7].isEmpty())
                    request.append("\"notify_followers\":\"" + data[7] + "\",");
                if (data.length > 8 && !data[8].isEmpty()) {
                    request.append("\"ext_tags\":");
                    request.append(data[8]);
                    request.append(",");
                }
                request.append("\"message\":\"");
                request.append(Utility.encodeTags(data[4])); // Message
                request.append("\"},");
                request.append("\"category\":\"");
                request.append(data[5]); //Category id
                request.append("\"}}");
                break;
            case 478: //Accept Privacy Policy
                request.append("{\"ms_request\" : {\"user\" : {\"privacy_policy_flag\": " + data[0] + "}}}");
                break;
            case 514://Create Greetings
                // The greeting id comes from data[1], and custom and attachment_url are always
                // empty strings.
                request.append("{\"ms_request\":{\"greeting\":{\"greeting_id\":\"");
                request.append(data[1]); // Greetings ID
                request.append("\", \"custom\":\"\", \"attachment_url\":\"\", \"for\":\"");
                request.append(data[0]); //User Id or Group Id
                request.append("\", \"conversation_id\":\"");
                request.append(data[2]); // Group Id
                request.append("\", \"colleagues\":\"");
                request.append(data[3]); // User Str
                request.append("\", \"message\":\"");
                request.append(Utility.encodeTags(data[4])); // Message
                request.append("\"");
                if (data.length > 6 && !data[6].isEmpty())
                    request.append("," + "\"ext_tags\":" + data[6]);
                // category from data[5] is written raw after award closes, unlike the quoted
                // category in the award bodies.
                request.append("},\"category\":");
                request.append(data[5]); //Category id
                request.append("}}");
                break;
            case 523://Create Recognition
                // Same award body as before but without ext_tags, so data[8] is never read here.
                request.append("{\"ms_request\":" + "{\"award\":{\"for\":\"");
                request.append(data[0]); //User Id or Group Id
                request.append("\",");
                request.append("\"recognition_id\": ");
                request.append(data[1]); // Award Id
                request.append(",");
                request.append("\"conversation_id\":\"");
                request.append(data[2]); // Group Id
                request.append("\",");
                request.append("\"colleagues\":\"");
                request.append(data[3]); // User Str
                request.append("\",");
                if (data[6] != null && !data[6].isEmpty())
                    request.append("\"tags\":\"" + data[6] + "\",");
                if (data[7] != null && !data[7].isEmpty())
                    request.append("\"notify_followers\":\"" + data[7] + "\",");
                request.append("\"message\":\"");
                request.append(Utility.encodeTags(data[4])); // Message
                request.append("\"},");
                request.append("\"category\":\"" + data[5]); //Category id
                request.append("\"}}");
                break;
            case 524: //Create Discipline
                // The award object is nested one level deeper, under form_json, and carries reward
                // points from data[8], which is why three braces close the body.
                request.append("{\"ms_request\":" + "{\"form_json\":" + "{\"award\":{\"for\":\"");
                request.append(data[0]); //User Id or Group Id
                request.append("\",");
                request.append("\"recognition_id\": ");
                request.append(data[1]); // Award Id
                request.append(",");
                request.append("\"conversation_id\":\"");
                request.append(data[2]); // Group Id
                request.append("\",");
                request.append("\"colleagues\":\"");
                request.append(data[3]); // User Str
                request.append("\",");
                if (data[6] != null && !data[6].isEmpty())
                    request.append("\"tags\":\"" + data[6] + "\",");
                if (data[7] != null && !data[7].isEmpty())
                    request.append("\"notify_followers\":\"" + data[7] + "\",");
                request.append("\"message\":\"");
                request.append(Utility.encodeTags(data[4])); // Message
                request.append("\",");
                request.append("\"reward_points\":\"");
                request.append(data[8]); // Reward Points
                request.append("\"},");
                request.append("\"category\":\"");
                request.append(data[5]); //Category id
                request.append("\"}}}");
                break;
            case 526:
            case 527://Update Recognition
                // Ids 526 and 527 send only the message, escaped with escapeJsonText.
                request.append("{\"ms_request\":{\"message\":\"");
                request.append(escapeJsonText(data[0])); // Message
                request.append("\"}}");
                break;
            case 535:
                // ackbasedrequest is always the string false here.
                request.append("{\"ms_request\":{" + "\"userid\":" + "\"" + data[0] + "\",");
                request.append("\"ackbasedrequest\":");
                request.append("\"false\",");
                request.append("\"xml\":");
                // The xml field holds an ackMessage element as text inside a JSON string, so each
                // attribute quote is written as \" to stay inside that string.
                request.append("\"<ackMessage toUserId=\\\"0\\\" id=\\\"\\\"");
                request.append(" conversation_id=");
                // Only conversation_id comes from input; toUserId is 0, type is F and the other
                // attributes are empty.
                request.append("\\\"" + data[1] + "\\\"");
                request.append(" message_id=\\\"\\\" type=\\\"F\\\" uniqueId=\\\"\\\"><mstag jid=\\\"\\\"/></ackMessage>\"");
                request.append("}}");
                break;
            case 536://Create New Campaign
                // Campaign: the title is tag-encoded and the description written as given.
                request.append("{\"ms_request\":{");
                request.append("\"campaign\":{");
                request.append("\"title\":" + "\"" + Utility.encodeTags(data[0]) + "\",");
                request.append("\"description\":" + "\"" + data[1] + "\",");
                request.append("\"conversation_id\":" + "\"" + data[2] + "\",");
                request.append("\"attachments\":");
                // An empty attachment entry is sent as the empty string "" rather than an empty
                // array; anything else is written raw.
                request.append(data[3].isEmpty() ? "\"\"" : data[3]); // attachment array
                request.append("}}}");
                break;
            case 537: //create wiki
                // Wiki creation: title and description are written without escaping, and a status
                // from data[4] is added only when present.
                request.append("{\"ms_request\":{\"wiki\":{\"title\":" + "\"" + data[0] + "\",");
                request.append("\"description\":" + "\"" + data[1] + "\",");
                request.append("\"conversation_id\":" + "\"" + data[2] + "\",");
                if (data.length > 4 && !data[4].isEmpty())
                    request.append("\"status\":" + "\"" + data[4] + "\",");
                // Unlike the campaign body, empty attachments become [] here.
                request.append("\"attachments\":" + (data[3].isEmpty() ? "[]" : data[3]));
                // The icon block is added when the color in data[6] is non-empty, with its class
                // from data[5].
                if (data.length > 6 && !data[6].isEmpty())
                    request.append(",\"icon_properties\": {\"class\":\"" + data[5] + "\",\"background-color\":\"" + data[6] + "\"}");
                request.append("}}}");
                break;
            case 538:
            case 542:
            case 543:
                // Ids 538, 542 and 543 send only a note title from data[0].
                request.append("{\"ms_request\":{\"note\":{\"title\":\"" + data[0] + "\"}}}");
                break;
            case 547:
                // Sends a note flag from data[0].
                request.append("{\"ms_request\":{\"note\":{\"flag\":\"");
                request.append(data[0]);
                request.append("\"}}}");
                break;
            case 548:
                // Note sharing: a tag-encoded message, user ids from data[1] split on commas into
                // a quoted array, then role and subject.
                request.append("{\"ms_request\":{\"note\":{\"message\":\"");
                request.append(Utility.encodeTags(data[0]));
                request.append("\", \"user_ids\": ");
                request.append(getRequiredArrayStringValues(data[1], ","));
                request.append(", \"role\": \"");
                request.append(data[2]);
                request.append("\", \"subject\": \"");
                request.append(data[3]);
                request.append("\"}}}");
                break;
            case 560: //Remove user
                // Removes a user from a note, sending user and role ids as strings.
                request.append("{\"ms_request\":{\"note\":{\"user_id\": \"");
                request.append(data[0]);
                request.append("\", \"role_id\": \"");
                request.append(data[1]);
                request.append("\"}}}");
                break;
            case 561:
                // Sends the note's shareable_type from data[0].
                request.append("{\"ms_request\":{\"note\":{ \"shareable_type\": \"");
                request.append(data[0]);
                request.append("\"}}}");
                break;
            case 572:
                // Fields sit directly under ms_request; each append closes the previous value's
                // quote before opening the next one.
                request.append("{ \"ms_request\": {\"feed_id\": \"" + data[0]);
                request.append("\", \"message\": \"" + Utility.encodeTags(data[1]));
                request.append("\", \"gif_url\": \"" + data[2]);
                request.append("\", \"attachment_id\":\"" + data[3] + "\"}}");
                break;
            case 573:
                // Sends only a feed id.
                request.append("{ \"ms_request\": {\"feed_id\": \"" + data[0] + "\"}}");
                break;
            case 581:
                // The embedded line break is whitespace between tokens and does not change the
                // JSON. clear_after, do_not_disturb and auto_respond from data[3], data[2] and
                // data[4] are written raw, is_default is always true, and data[0] and data[1] are
                // quoted.
                request.append("{ \"ms_request\":{\n\"clear_after\": " + data[3] +
                        ",\"status_message\": \"" + data[1] +
                        "\",\"do_not_disturb\": " + data[2] +
                        ",\"auto_respond\": " + data[4] +
                        ",\"is_default\": true,  \"emoji\":\"" + data[0] + "\"}}");
                break;
            case 584:
                // Both feed setting lists are split on commas into quoted arrays.
                request.append(" {\"ms_request\": {\"feed\": {\"primary_feed_settings\": "
                        + getRequiredArrayStringValues(data[0], ",")
                        + ", \"secondary_feed_settings\":"
                        + getRequiredArrayStringValues(data[1], ",") + " }}}");
                break;
            case 585:
                // Feed tab labels: the padding spaces lie outside string values, so they are
                // ignored when the body is parsed.
                request.append("{  \"ms_request\": {" +
                        "\"feed\":   {" +
                        "    \"tab_type\": \"" + data[0] + "\"," +
                        "    \"my_feeds_label\": \"" + data[1] + "\"," +
                        "    \"primary_news_feed_label\": \"" + data[2] + "\"," +
                        "    \"secondary_news_feed_label\": \"" + data[3] + "\"    }  }}");
                break;
            case 586: //Change comments order
                // Sends only the comment order from data[0].
                request.append("{  \"ms_request\": {" +
                        "\"feed\":   {" +
                        "    \"comments_order\": \"" + data[0] + "\"    }  }}");
                break;
            case 587://update unread feed indicator placement
                // Sends only where the unread feed indicator appears, from data[0].
                request.append("{  \"ms_request\": {" +
                        "\"feed\":   {" +
                        "    \"unread_feed_appearence\": \"" + data[0] + "\"    }  }}");
                break;
            case 588:
                // When data[9] is exactly true the short Recommended-mode body is built, with only
                // auto_read_on_scroll from data[10] and the tab order from data[7].
                if (data.length > 9 && !data[9].isEmpty() && data[9].equals("true")) {
                    request.append("{\n" +
                            "\t\"ms_request\": {\n" +
                            "\"feed\": {\n" +
                            "\"auto_read_on_scroll\": \"" + data[10]);
                    request.append("\",\"feeds_tab_order\":\"");
                    request.append(data[7]);
                    request.append("\",\"news_feed_mode\": \"Recommended\"\n" +
                            "}\n" +
                            "}\n" +
                            "}");
                    // This break leaves the switch from inside the if, so the classic body below
                    // is never appended to the recommended one.
                    break;
                }
                // Classic tab setup: seven tab flags from data[0] to data[6] in feed_tab_config,
                // then tab order and filter flag from data[7] and data[8].
                request.append("{\"ms_request\":{\"feed\":{\"feed_tab_config\":{\"my_feeds\":\"" + data[0] + "\",\"primary\":\"" + data[1] + "\",\"secondary\":\"" + data[2] + "\",\"unread\":\"" + data[3] + "\",\"mentions\":\"" + data[4] + "\",\"pinned\":\"" + data[5] + "\",\"activities\":\"" + data[6] + "\"" +
                        "},\"feeds_tab_order\":\"" + data[7] + "\",\"enable_news_feed_filter\":\"" + data[8] + "\"");
                // Any non-empty data[9] other than true adds news_feed_mode Classic and
                // auto_read_on_scroll, which needs an eleventh entry.
                if (data.length > 9 && !data[9].isEmpty())
                    request.append(",\"news_feed_mode\": \"Classic\"," + "\"auto_read_on_scroll\": \"" + data[10] + "\"");
                request.append("}}\n" +
                        "}");
                break;
            case 602:
                // Sends only a course id.
                request.append("{\"ms_request\":{\"course_id\":\"");
                request.append(data[0]);
                request.append("\"}}");
                break;
            case 604:
                // Sends one tag-encoded comment.
                request.append("{\"ms_request\": {\"message_comment\": \"");
                request.append(Utility.encodeTags(data[0]));
                request.append("\"}}");
                break;
            case 605://Answer Question
                // Answer with its question id and a tag-encoded answer text.
                request.append("{\"ms_request\": {\"question_id\": \"");
                request.append(data[0]);
                request.append("\",\"message_comment\": \"");
                request.append(Utility.encodeTags(data[1]));
                request.append("\"}}");
                break;
            case 606://Rate Course
                // Rating and anonymous flag are written as given, and the comment in data[1] is
                // escaped with escapeJsonValue.
                request.append("{\"ms_request\": {\"selected_rating\": \"");
                request.append(data[0]);
                request.append("\",\"comment\": \"");
                request.append(escapeJsonValue(data[1]));
                request.append("\",\"anonymous_review\": \"");
                request.append(data[2]);
                request.append("\"}}");
                break;
            case 626://Up vote rating
            case 627://Down vote rating
                // Ids 626 and 627 share this body; the vote value in data[1] tells the server
                // which way the vote goes.
                request.append("{\"ms_request\":{\"review_id\":\"");
                request.append(data[0]);
                request.append("\",\"vote\": \"");
                request.append(data[1]);
                request.append("\"}}");
                break;
            case 630:
            case 640:
                // Reason type and a tag-encoded comment, shared by two ids.
                request.append("{\"ms_request\":{\"reason_type\":\"");
                request.append(data[0]);
                request.append("\",\"comment\":\"");
                request.append(Utility.encodeTags(data[1]));
                request.append("\"}}");
                break;
            case 633:
            case 643:
                // A tag-encoded comment under message_comment, shared by two ids.
                request.append("{\"ms_request\":");
                request.append("{\"message_comment\": \"");
                request.append(Utility.encodeTags(data[0]));
                request.append("\"}}");
                break;
            case 635://Up vote comment
            case 636://Down vote comment
                // Comment vote: answer id and vote value, shared by the up and down ids.
                request.append("{\"ms_request\":{\"course_answer_id\":\"");
                request.append(data[0]);
                request.append("\",\"vote\":\"");
                request.append(data[1]);
                request.append("\"}}");
                break;
            case 657:
                // Version report: six quoted fields inside user, in the order api key, OS version,
                // OS name, app version, client id, device id.
                request.append("{\"ms_request\":{\"user\":{\"api_key\":\"");
                request.append(data[0]);
                request.append("\",\"os_version\":\"");
                request.append(data[1]);
                request.append("\",\"os_name\":\"");
                request.append(data[2]);
                request.append("\",\"current_version\":\"");
                request.append(data[3]);
                request.append("\",\"client_id\":\"");
                request.append(data[4]);
                request.append("\",\"device_id\":\"");
                request.append(data[5]);
                request.append("\"}}}");
                break;
            case 665:
                // The period is tag-encoded; with more than two entries a custom start and end
                // date follow, and data[3] is then required.
                request.append("{\"ms_request\":{\"template_id\":\"");
                request.append(data[0]);
                request.append("\",\"period\":\"");
                request.append(Utility.encodeTags(data[1]));
                if (data.length > 2) {
                    request.append("\",\"custom_start_date\":\"");
                    request.append(data[2]);
                    request.append("\",\"custom_end_date\":\"");
                    request.append(data[3]);
                }
                // This quote closes either the period or the custom end date, whichever was
                // written last.
                request.append("\"}}");
                break;
            case 667:
                // Comment edit: id and type as given and the message escaped with escapeJsonValue.
                request.append("{\"ms_request\":{\"comment\":{\"id\":\"");
                request.append(data[0]);
                request.append("\",\"type\":\"");
                request.append(data[1]);
                request.append("\",\"message\":\"");
                request.append(escapeJsonValue(data[2]));
                request.append("\"}}}");
                break;
            case 676: //Create Two Step Auth
                // Sends the chosen second-factor type from data[0].
                request.append("{\"ms_request\":{\"vault_2fa_type\":\"");
                request.append(data[0]);
                request.append("\"}}");
                break;
            case 677: //Verify Two Step Auth Code
                // Sends the entered code with its second-factor type.
                request.append("{\"ms_request\":{\"validationCode\":\"");
                request.append(data[0]);
                request.append("\",\"vault_2fa_type\":\"");
                request.append(data[1]);
                request.append("\"}}");
                break;
            case 678://Request Credentials
                // The user's action and feed id are written as given, and the free-text comment is
                // escaped with escapeJsonValue.
                request.append("{\"ms_request\":{\"user_action\": \"");
                request.append(data[0]);
                request.append("\",\"feed_id\": \"");
                request.append(data[1]);
                request.append("\",\"user_comment\": \"");
                request.append(escapeJsonValue(data[2]));
                request.append("\"}}");
                break;
            case 680: //update post settings
                // Post settings update: every field from data[0] to data[13] is written unguarded,
                // so fourteen entries are required, and each value is quoted as given.
                request.append("{\"ms_request\":{\"post\":{");
                request.append("\"comments_enabled\":" + "\"" + data[0] + "\",");
                request.append("\"must_read\":" + "\"" + data[1] + "\",");
                request.append("\"must_read_ack_option\":" + "\"" + data[2] + "\",");
                request.append("\"is_announcement\":" + "\"" + data[3] + "\",");
                request.append("\"expire_option\":" + "\"" + data[4] + "\",");
                request.append("\"expire_on\":" + "\"" + data[5] + "\"");
                request.append(",\"voice_enabled\":" + "\"" + data[6] + "\"");
                request.append(",\"status\":" + "\"" + data[7] + "\"");
                request.append(",\"schedule_date\":" + "\"" + data[8] + "\"");
                request.append(",\"schedule_time\":" + "\"" + data[9] + "\"");
                request.append(",\"archive_option\":" + "\"" + data[10] + "\"");
                request.append(",\"archived_on\":" + "\"" + data[11] + "\"");
                request.append(",\"category_ids\":" + "\"" + data[12] + "\"");
                request.append(",\"featured_image\":" + "\"" + data[13] + "\"");
                request.append("}}}");
                break;
            case 689:
                // source is always conversation and source_id comes from data[0].
                request.append("{\"ms_request\":{\"source\":\"conversation\", \"source_id\":\"");
                request.append(data[0]);
                request.append("\"}}");
                break;
            case 695: //de-encrypt attachments
                // isEnd from data[2] is raw, and data[1] is placed between brackets as it stands,
                // so it must be zero or more comma-separated JSON values.
                request.append("{\"ms_request\":{\"id\":" + "\"" + data[0] + "\",");
                request.append("\"isEnd\":" + data[2] + ",");
                request.append("\"data\":");
                request.append("[").append(data[1]);
                request.append("]}}");
                break;
            case 711:
                // More than three entries send only the chat sound, from data[3]; otherwise chat,
                // feed and important sounds come from data[0] to data[2].
                if (data.length > 3) {
                    request.append("{\"ms_request\":{\"notify_sounds\":{\"chat\":\"" + data[3] + "\"}}}");
                } else {
                    request.append("{\"ms_request\":{\"notify_sounds\":{\"chat\":\"" + data[0]
                            + "\", \"feed\":\"" + data[1]
                            + "\", \"important\":\"" + data[2] + "\"}}}");
                }
                break;
            // An id with no case falls through here and leaves the buffer empty.
            default:
                break;
        }
        // Only the request id is logged, not the body.
        Log.d("JsonEncoder", "encode() :: Request JSON built for request " + requestId);
        // The result is an empty string for any request id that has no case.
        return request.toString();
    }
}
