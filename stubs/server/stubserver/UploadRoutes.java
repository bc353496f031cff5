/*
 * Part of the stand-in server: upload tokens with a deadline, Qiniu's form upload (which keeps the
 * files in memory and serves them back). Seed: "upload" (token life in seconds, rename flag, the
 * tokens given out).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

final class UploadRoutes {

    static void install(StubServer server) {
        JSONObject upload = server.store.getJSONObject("upload");
        JSONObject tokens = upload.getJSONObject("tokens");
        Map<String, byte[]> files = new HashMap<>();

        // space, type (img, video or zip), multipart (1: img and video together), position
        server.route("/upload/token", request -> {
            if (request.uid == 0) {
                throw new StubServer.Refusal(1, "请先登录");
            }
            Map<String, String> params = request.params;
            List<String> types = "1".equals(params.get("multipart")) ? List.of("img", "video") : List.of(String.valueOf(params.get("type")));
            if (!List.of("img", "video", "zip").containsAll(types)) {
                throw new StubServer.Refusal(1, "不支持的类型");
            }
            long deadline = System.currentTimeMillis() / 1000 + upload.getLongValue("ttl");
            JSONObject answer = new JSONObject();
            answer.put("deadline", deadline);
            answer.put("rename", upload.getIntValue("rename"));
            answer.put("host", request.host + "qiniu/file?name=");
            JSONObject policy = new JSONObject();
            policy.put("scope", params.get("space") + ":" + params.get("position"));
            policy.put("deadline", deadline);
            // Qiniu's tokens carry the account's access key and an HMAC-SHA1 signature of the
            // encoded policy made with its secret key, and Qiniu checks that signature on upload;
            // here the key part is fixed, the signature part is a random UUID, and /qiniu/upload
            // below only looks the token up among those given out and checks its deadline.
            for (String type : types) {
                // Qiniu's shape, which its SDK reads: key:sign:urlsafe-base64(policy)
                String token = "stub:" + UUID.randomUUID() + ":" + Base64.getUrlEncoder()
                        .encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
                tokens.put(token, deadline);
                answer.put(type, token);
            }
            return answer;
        });

        // Qiniu's form upload: token, key, file
        server.route("/qiniu/upload", request -> {
            Long deadline = tokens.getLong(request.params.get("token"));
            byte[] file = request.files.get("file");
            if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
                return new StubServer.Raw(401, Map.of("error", deadline == null ? "bad token" : "expired token"));
            }
            if (file == null) {
                return new StubServer.Raw(400, Map.of("error", "file is empty"));
            }
            String hash = etag(file);
            String name = request.params.getOrDefault("key", hash);
            files.put(name, file);
            BufferedImage image = null;
            try {
                image = ImageIO.read(new ByteArrayInputStream(file));
            } catch (IOException ignored) {
                // not an image: no size
            }
            JSONObject answer = new JSONObject();
            answer.put("name", name);
            answer.put("w", image == null ? 0 : image.getWidth());
            answer.put("h", image == null ? 0 : image.getHeight());
            answer.put("hash", hash);
            answer.put("size", file.length);
            answer.put("host", request.host + "qiniu/file?name=");
            return new StubServer.Raw(200, answer);
        });

        server.route("/qiniu/file", request -> {
            byte[] file = files.get(request.params.get("name"));
            return file == null ? new StubServer.Raw(404, Map.of("error", "no such file")) : new StubServer.Raw(200, file);
        });
    }

    /** Qiniu's etag: urlsafe-base64 of 0x16 and the SHA-1 of the file, or for files over 4 MB of
     *  0x96 and the SHA-1 of the SHA-1s of its 4 MB blocks. */
    static String etag(byte[] file) {
        try {
            int block = 4 << 20;
            MessageDigest outer = MessageDigest.getInstance("SHA-1");
            byte[] sha = null;
            for (int at = 0; at < Math.max(1, file.length); at += block) {
                sha = MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(file, at, Math.min(file.length, at + block)));
                outer.update(sha);
            }
            byte[] head = file.length > block ? new byte[]{(byte) 0x96} : new byte[]{0x16};
            byte[] body = file.length > block ? outer.digest() : sha;
            byte[] all = Arrays.copyOf(head, 1 + body.length);
            System.arraycopy(body, 0, all, 1, body.length);
            return Base64.getUrlEncoder().encodeToString(all);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
