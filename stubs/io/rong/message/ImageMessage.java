// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.message;

import android.net.Uri;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri remoteUri;

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            localUri = json.has("localUri") ? Uri.parse(json.getString("localUri")) : null;
            remoteUri = json.has("remoteUri") ? Uri.parse(json.getString("remoteUri")) : null;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The thumbnail is the picture itself here: nothing is scaled. */
    public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
        // thumbUri is ignored here, whereas the SDK's ImageMessage keeps it as the thumbnail Uri
        // returned by getThumUri.
        ImageMessage m = new ImageMessage();
        m.localUri = localUri;
        return m;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            if (localUri != null) json.put("localUri", localUri.toString());
            if (remoteUri != null) json.put("remoteUri", remoteUri.toString());
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
