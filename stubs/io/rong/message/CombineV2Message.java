// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bundle of forwarded messages. Each bundled content travels as its encode() bytes together with
 * its class name, and is rebuilt through that class's ByteArray constructor.
 */
@MessageTag(value = "RC:CombineV2Msg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CombineV2Message extends MessageContent {
    private Conversation.ConversationType conversationType;
    private String name;
    private String extra;
    private List<Message> msgList = new ArrayList<>();

    public CombineV2Message() {
    }

    public static CombineV2Message obtain(Conversation.ConversationType conversationType, List<Message> messages) {
        CombineV2Message m = new CombineV2Message();
        m.conversationType = conversationType;
        m.msgList = new ArrayList<>(messages);
        return m;
    }

    public CombineV2Message(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            conversationType = Conversation.ConversationType.setValue(o.optInt("conversationType"));
            name = o.optString("name", null);
            extra = o.optString("extra", null);
            JSONArray list = o.optJSONArray("msgList");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                Message m = new Message();
                m.setConversationType(conversationType);
                m.setTargetId(item.optString("targetId", null));
                m.setUId(item.optString("uId", null));
                m.setSenderUserId(item.optString("senderUserId", null));
                m.setSentTime(item.optLong("sentTime"));
                m.setMessageDirection(Message.MessageDirection.setValue(item.optInt("direction")));
                m.setObjectName(item.optString("objectName", null));
                String cls = item.optString("contentClass", null);
                if (cls != null) {
                    byte[] bytes = Base64.getDecoder().decode(item.getString("content"));
                    m.setContent((MessageContent) Class.forName(cls).getConstructor(byte[].class).newInstance(bytes));
                }
                msgList.add(m);
            }
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject o = new JSONObject();
            o.put("conversationType", conversationType == null ? 0 : conversationType.getValue());
            o.put("name", name);
            o.put("extra", extra);
            JSONArray list = new JSONArray();
            for (Message m : msgList) {
                JSONObject item = new JSONObject();
                item.put("targetId", m.getTargetId());
                item.put("uId", m.getUId());
                item.put("senderUserId", m.getSenderUserId());
                item.put("sentTime", m.getSentTime());
                item.put("direction", m.getMessageDirection() == null ? 0 : m.getMessageDirection().getValue());
                item.put("objectName", m.getObjectName());
                if (m.getContent() != null) {
                    item.put("contentClass", m.getContent().getClass().getName());
                    item.put("content", Base64.getEncoder().encodeToString(m.getContent().encode()));
                }
                list.put(item);
            }
            o.put("msgList", list);
            return o.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<Message> getMsgList() {
        return msgList;
    }
}
