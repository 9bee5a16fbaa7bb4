// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply that quotes an earlier message: the quoted message's sender and content, and the reply's
 * text. The quoted content travels as its encode() bytes together with its class name, and is
 * rebuilt through that class's ByteArray constructor.
 */
@MessageTag(value = "RC:ReferenceMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ReferenceMessage extends MessageContent {
    private String userId;
    private MessageContent referMsg;
    private String editSendText;

    public ReferenceMessage() {
    }

    public ReferenceMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            userId = o.optString("userId", null);
            editSendText = o.optString("editSendText", null);
            String cls = o.optString("referMsgClass", null);
            if (cls != null) {
                byte[] bytes = Base64.getDecoder().decode(o.getString("referMsg"));
                referMsg = (MessageContent) Class.forName(cls).getConstructor(byte[].class).newInstance(bytes);
            }
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** userId is the quoted message's sender, content its content. */
    public static ReferenceMessage obtainMessage(String userId, MessageContent content) {
        ReferenceMessage m = new ReferenceMessage();
        m.userId = userId;
        m.referMsg = content;
        return m;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject o = new JSONObject();
            o.put("userId", userId);
            o.put("editSendText", editSendText);
            if (referMsg != null) {
                o.put("referMsgClass", referMsg.getClass().getName());
                o.put("referMsg", Base64.getEncoder().encodeToString(referMsg.encode()));
            }
            return o.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public MessageContent getReferMsg() {
        return referMsg;
    }

    public String getEditSendText() {
        return editSendText;
    }

    public void setEditSendText(String editSendText) {
        this.editSendText = editSendText;
    }
}
